/*
 * Gathers Dp offsets and sizes, rotations and alphas into one value, with data class equality and
 * hashing over every field.
 */
package app.feed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * plainAlpha, backSummary and backGradient have defaults, so callers need to pass only the first
 * thirteen values.
 */
data class SwipeKey(val dx: Dp, val dy: Dp, val rot: Float, val backX: Dp, val backY: Dp, val backW: Dp, val backH: Dp, val backAlpha: Float, val ovX: Dp, val ovY: Dp, val ovSide: Dp, val ovRot: Float, val ovAlpha: Float, val plainAlpha: Float = 0.0f, val backSummary: PlaceholderRect = PlaceholderRect(17.95.dp, 500.54.dp, 336.2.dp, 101.98.dp), val backGradient: PlaceholderRect = PlaceholderRect((-12.25).dp, 454.28.dp, 420.71.dp, 172.6.dp))
