package app.delegate

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.render.PlayerViewFactory
import app.render.VolumeFadeEffect
import kotlinx.coroutines.CoroutineScope
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.kit.AppTopBar
import app.ui.text.drawMultilineText

/** A screen's header: the top bar with [title] and a back arrow (clicks go to [onBack]), [subtitle] under it. */
@Composable
fun infoCard(title: String, subtitle: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(ColorTokens.white)) {
        AppTopBar(null, title = title, navigationIcon = 2131230926, onNavigationClick = onBack)
        drawMultilineText(
            subtitle, Typography.caption, ColorTokens.info, 18f,
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp), TextAlign.Center,
        )
    }
}

/**
 * The in-app video view: media3's PlayerView playing [url] over and over, from the start when
 * [autoPlay]. The sound starts off when [muted]; the button in the corner turns it on and off.
 * The player is released when the view leaves.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun videoPlayerView(url: String, modifier: Modifier = Modifier, autoPlay: Boolean = true, muted: Boolean = true) {
    val context = LocalContext.current
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = autoPlay
            prepare()
        }
    }
    var soundOff by remember(url) { mutableStateOf(muted) }
    DisposableEffect(player, effect = PlayerViewFactory(player, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    LaunchedEffect(player, soundOff, block = VolumeFadeEffect(player, soundOff, null) as suspend CoroutineScope.() -> Unit)
    Box(modifier) {
        AndroidView(
            factory = PlayerViewFactory(player, 1) as (Context) -> PlayerView,
            modifier = Modifier.fillMaxSize(),
            update = PlayerViewFactory(player, 2) as (PlayerView) -> Unit,
        )
        Text(
            if (soundOff) "🔇" else "🔊",
            Modifier.align(Alignment.BottomEnd).padding(6.dp).background(ColorTokens.white, CircleShape)
                .clickable { soundOff = !soundOff }.padding(6.dp)
                .semantics { contentDescription = if (soundOff) "Включить звук" else "Выключить звук" },
            style = Typography.caption,
        )
    }
}
