/*
 * Describes one chip: its text, its fixed width and its ChipStyle type.
 */
package app.profile2

import androidx.compose.ui.unit.Dp
import app.ui.components.ChipStyle as ChipType

data class PlEditChip(
    val text: String,
    val width: Dp,
    val type: ChipType,
)
