package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Value type for a placeholder rectangle; rotation is fixed at 0, so only the four sizes can
 * differ.
 */
data class PlaceholderRect(val left: Dp, val top: Dp, val width: Dp, val height: Dp) {
    val rotation: Float = 0.0f
}
