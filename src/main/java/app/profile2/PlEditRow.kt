/*
 * Describes one edit row: title, value, icon, height, chip groups and optional click action; value
 * color defaults to accent.
 */
package app.profile2

import app.theme.ColorTokens
import callback.Action
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.unit.Dp as Dimension

data class PlEditRow(
    val title: String,
    val value: String,
    val icon: Int,
    val heightDp: Dimension,
    val valueColor: ColorValue = ColorTokens.accent,
    val chips: List<PlEditChipGroup>,
    val onClick: Action?,
)
