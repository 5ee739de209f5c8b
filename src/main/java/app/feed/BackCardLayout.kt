package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Geometry of a card drawn behind the front one: position and size in dp, alpha as a plain
 * float.
 */
data class BackCardLayout(val card: PlProfileCardState, val x: Dp, val y: Dp, val w: Dp, val h: Dp, val alpha: Float)
