/*
 * Holds a position and size, an icon id with its own offset, a text label and an optional tint for
 * one drawn tag.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

data class PlProfileTag(
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val icon: Int,
    val iconX: Dp,
    val iconY: Dp,
    val text: TextLabel,
    val tint: Color?,
)
