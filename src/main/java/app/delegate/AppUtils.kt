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
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import app.animation.DateFormatter
import app.di.AppContainer
import app.nearby.EncounterRow
import app.nearby.LocationListenerRemover
import app.nearby.NearbyLocationListener
import app.nearby.UserCardsLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt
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

/**
 * Loads the people the user met nearby into [rows], each with its user's card (fetched in
 * parallel); [loading] while it runs, the failure's message in [error].
 */
fun launchLoad(
    scope: CoroutineScope,
    container: AppContainer,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    rows: MutableState<List<EncounterRow>>,
) {
    scope.launch {
        loading.value = true
        try {
            val encounters = container.apiService.geoEncounters().encounters
            val cards = UserCardsLoader(encounters.mapNotNull { it.otherUserId }, container)()
            rows.value = encounters.map { EncounterRow(it, it.otherUserId?.let(cards::get)) }
        } catch (e: Exception) {
            error.value = e.message ?: "Не удалось загрузить"
        } finally {
            loading.value = false
        }
    }
}

/**
 * The device's location: the GPS provider's last fix, else the next one (null after 10 s without).
 * Its listener and timeout go once it is known or the wait is cancelled ([LocationListenerRemover]).
 */
@SuppressLint("MissingPermission")
suspend fun LocationManager.awaitLocation(): Location? {
    getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { return it }
    val handler = Handler(Looper.getMainLooper())
    lateinit var remover: LocationListenerRemover
    val location = suspendCancellableCoroutine { continuation ->
        val listener = NearbyLocationListener(continuation)
        val timeout = Runnable { if (continuation.isActive) continuation.resume(null) }
        remover = LocationListenerRemover(handler, timeout, this, listener)
        continuation.invokeOnCancellation(remover)
        requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        handler.postDelayed(timeout, 10_000L)
    }
    remover.invoke(null)
    return location
}

/** A row of the people met nearby: name and age, how near and when; a tap opens their card. */
@Composable
fun matchCard(row: EncounterRow, onClick: () -> Unit) {
    val card = row.card
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .background(ColorTokens.card, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick).padding(16.dp),
    ) {
        Text(listOfNotNull(card?.displayName ?: "Анкета", card?.age?.toString()).joinToString(", "), color = ColorTokens.textPrimary, style = Typography.title)
        val proximity = row.dto.proximityM?.let { "~${it.roundToInt()} м" }
        val seen = row.dto.lastSeenAt?.let(DateFormatter::formatDateTime)
        Text(listOfNotNull(proximity, seen).joinToString(" · "), color = ColorTokens.textSecondary, style = Typography.caption)
    }
}
