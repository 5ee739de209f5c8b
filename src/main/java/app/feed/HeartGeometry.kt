package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Heart placement on the match screen; only x, y, w and h vary, and rotation is the constant 10.
 */
data class HeartGeometry(val x: Dp, val y: Dp, val w: Dp, val h: Dp) {
    val rotation: Float = 10.0f
}
