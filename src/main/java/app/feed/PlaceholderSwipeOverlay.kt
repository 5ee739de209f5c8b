package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Value type describing a swipe overlay: two flags plus position, size, rotation and alpha.
 */
data class PlaceholderSwipeOverlay(
    val liked: Boolean,
    val posX: Dp,
    val posY: Dp,
    val width: Dp,
    val height: Dp,
    val rotation: Float,
    val alpha: Float,
    val plain: Boolean,
)
