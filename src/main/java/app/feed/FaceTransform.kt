package app.feed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Value holder for a face layer; only dx, dy, rotation and clip come from the caller. Width,
 * height and slotHeight are always 366, 627 and 627, and alpha is always 1.
 */
data class FaceTransform(
    val dx: Dp = 0.dp,
    val dy: Dp,
    val w: Dp = 366.dp,
    val h: Dp = 627.dp,
    val rotation: Float = 0.0f,
    val alpha: Float = 1.0f,
    val slotHeight: Dp = 627.dp,
    val clip: Boolean = false,
)
