/*
 * Shows the full-screen match overlay over the feed. It collects the own profile for the round
 * photo and starts matchIntroCoroutine with three Animatables. Their values drive the opacity of
 * the background, the photo, and, through textAlpha and buttonAlpha, the title block and the
 * button. MatchState is built anew on each recomposition from textAnim's current value and the
 * callbacks, so the texts follow the animation frame by frame. Title and button texts are left to
 * MatchState's defaults; only the subtitle and heart geometry are set here.
 */
package app.match

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.AppContainer
import app.feed.GraphicsLayerBlock2
import app.feed.HeartGeometry
import app.feed.MatchState
import app.feed.matchIntroCoroutine
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.text.drawMultilineText
import coil.compose.AsyncImage

/**
 * The match screen over the feed: "Это по любви!" with the peer's [name], the own photo under a
 * heart, and "Открыть чат", which closes the screen and opens the chat [chatId]. The background
 * springs in, then the photo fades in while the texts and the button rise.
 */
@Composable
fun MatchDialog(container: AppContainer, chatId: String, name: String, onDismiss: () -> Unit, onOpenChat: (String) -> Unit) {
    val profile by container.profileRepository.profile.collectAsState()
    val scope = rememberCoroutineScope()
    val bgAnim = remember { Animatable(0f) }
    val cardAnim = remember { Animatable(0f) }
    val textAnim = remember { Animatable(0f) }
    // Keyed on chatId, so the intro restarts for a new chat but keeps running through
    // recompositions for the same one.
    LaunchedEffect(chatId) { matchIntroCoroutine(scope, bgAnim, cardAnim, textAnim) }
    // onButton calls onDismiss before onOpenChat, so the overlay is asked to close before the chat
    // opens; photos stay empty because the photo is drawn from the profile below.
    val state = MatchState(
        background = true,
        heart = HeartGeometry(236.dp, 180.dp, 84.dp, 68.dp),
        photos = emptyList(),
        subtitle = "Вы понравились друг другу с $name",
        textAlpha = textAnim.value,
        buttonAlpha = textAnim.value,
        onButton = {
            onDismiss()
            onOpenChat(chatId)
        },
        onClose = onDismiss,
    )
    // The background's alpha is clamped to 0..1, so a value past 1 while the animation springs in
    // still draws as fully opaque.
    Box(
        Modifier.fillMaxSize().graphicsLayer { alpha = bgAnim.value.coerceIn(0f, 1f) }
            .background(ColorTokens.neutral100).pointerInput(Unit) { detectTapGestures() },
    ) {
        val photo = profile?.getLeadingPhotoUrl()
        // The 200 dp circle sits 120 dp below the top and fades with cardAnim, whose value is not
        // clamped here.
        Box(Modifier.align(Alignment.TopCenter).padding(top = 120.dp).size(200.dp).graphicsLayer { alpha = cardAnim.value }) {
            // A grey circle stands in while the profile or its leading photo is null.
            if (photo != null) {
                AsyncImage(photo, null, Modifier.fillMaxSize().clip(CircleShape), contentScale = ContentScale.Crop)
            } else {
                Box(Modifier.fillMaxSize().clip(CircleShape).background(ColorTokens.neutral300))
            }
        }
        // Drawn after the photo box, the heart lies over it, placed by the geometry's offset, size
        // and rotation.
        state.heart?.let { heart ->
            Icon(
                Icons.Filled.Favorite, null,
                Modifier.offset(heart.x, heart.y).size(heart.w, heart.h).graphicsLayer { rotationZ = heart.rotation },
                tint = ColorTokens.accent,
            )
        }
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title block and the button share the state but pass index 0 and 1 to
            // GraphicsLayerBlock2.
            Column(Modifier.fillMaxWidth().graphicsLayer(GraphicsLayerBlock2(state, 0)), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                drawMultilineText(state.title, Typography.display, ColorTokens.accent, 32f, Modifier.fillMaxWidth(), TextAlign.Center)
                drawMultilineText(state.subtitle, Typography.headline, ColorTokens.accent, 20f, Modifier.fillMaxWidth(), TextAlign.Center)
            }
            AppButton(
                state.button, Modifier.fillMaxWidth().graphicsLayer(GraphicsLayerBlock2(state, 1)),
                iconRes = 2131230942, onClick = state.onButton ?: {},
            )
        }
        val onClose = state.onClose
        // onClose is always onDismiss here. Padding after the click gives a 40 dp touch area
        // around a 24 dp icon.
        if (onClose != null) {
            Icon(
                Icons.Filled.Close, "Закрыть",
                Modifier.align(Alignment.TopEnd).padding(top = 48.dp, end = 16.dp).size(40.dp).clickable(onClick = onClose).padding(8.dp),
                tint = ColorTokens.onyx,
            )
        }
    }
}
