package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens

/**
 * A round photo for renderMediaThumbnail: the picture at [imageUrl] (the fallback while there is
 * none), tapped through [onClick]; [dimmed] greys it, a positive [borderWidth] rings it.
 */
data class AvatarModel(
    val imageUrl: String?,
    val onClick: (() -> Unit)? = null,
    val fallbackColor: Color = ColorTokens.neutral300,
    val fallbackTextColor: Color = ColorTokens.white,
    val dimmed: Boolean = false,
    val borderWidth: Dp = 0.dp,
    val borderColor: Color? = null,
    val dashedBorder: Boolean = false,
)

/** Stands in for a missing photo: a [color] disc with a [markColor] dot; nothing when [imageUrl] is set. */
@Composable
fun AvatarFallback(imageUrl: String, modifier: Modifier, color: Color, markColor: Color) {
    if (imageUrl.isBlank()) {
        Box(modifier.background(color), contentAlignment = Alignment.Center) {
            Box(Modifier.fillMaxSize(0.4f).background(markColor, CircleShape))
        }
    }
}
