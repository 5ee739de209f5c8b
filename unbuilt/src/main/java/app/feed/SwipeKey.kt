package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Only the last three fields have defaults; backSummary and backGradient default to fixed
 * rectangles.
 */
data class SwipeKey(val dx: Dp, val dy: Dp, val rot: Float, val backX: Dp, val backY: Dp, val backW: Dp, val backH: Dp, val backAlpha: Float, val ovX: Dp, val ovY: Dp, val ovSide: Dp, val ovRot: Float, val ovAlpha: Float, val plainAlpha: Float = 0.0f, val backSummary: PlaceholderRect = PlaceholderRect(17.95f, 500.54f, 336.2f, 101.98f), val backGradient: PlaceholderRect = PlaceholderRect(-12.25f, 454.28f, 420.71f, 172.6f))
