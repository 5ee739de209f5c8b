package app.camera.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.render.CameraState
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText

// The controls of the photo step (MatchingScreenLambda's photo screen), which the first commit
// calls by R8 names only (v4.a_2.p/q, a.a_2.p).

/** A round button with [icon] in [tint]; without [onClick] it is shown but does nothing. */
@Composable
fun PhotoIconButton(icon: Int, tint: Color, modifier: Modifier, onClick: (() -> Unit)?) {
    Box(
        modifier.size(48.dp).clip(CircleShape).clickable(enabled = onClick != null) { onClick?.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(icon), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(tint))
    }
}

/** The big round button that sends the photo once it is taken ([CameraState.Done]). */
@Composable
fun ShutterButton(state: CameraState, modifier: Modifier, onClick: (() -> Unit)?) {
    Box(
        modifier.size(72.dp).border(4.dp, ColorTokens.white, CircleShape).padding(8.dp).clip(CircleShape)
            .background(if (state == CameraState.Done) ColorTokens.accent else ColorTokens.white)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .semantics { contentDescription = "Отправить фото" },
    )
}

/** A message over the photo, such as a failed upload. */
@Composable
fun PhotoError(text: String, modifier: Modifier) {
    drawMultilineText(
        text, Typography.emphasis, ColorTokens.white, 20f,
        modifier.padding(horizontal = 16.dp).background(ColorTokens.onyx, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
        TextAlign.Center,
    )
}
