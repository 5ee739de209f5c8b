/*
 * Holds one chip's text, optional width, style, height defaulting to 40 dp and opacity defaulting
 * to full.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ChipStyle as ChipType

data class PlChipItem(
    val text: String,
    val width: Dp?,
    val type: ChipType,
    val height: Dp = 40.dp,
    val alpha: Float = 1f
)
