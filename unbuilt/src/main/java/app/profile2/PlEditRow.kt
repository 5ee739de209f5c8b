package app.profile2

import app.theme.ColorTokens
import callback.Action
import colors.ColorValue
import units.Dimension

/**
 * Only valueColor has a default, the accent color token.
 */
data class PlEditRow(
    val title: String,
    val value: String,
    val icon: Int,
    val valueHeight: Dimension,
    val valueColor: ColorValue = ColorTokens.accent,
    val chips: List<String>,
    val onClick: Action?,
)
