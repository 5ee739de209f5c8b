/*
 * Carries the drawing data for one switch: its box, its handle's box, an optional icon, a text
 * label and colours.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

data class PlProfileSwitch(
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val handleX: Dp,
    val handleY: Dp,
    val handleW: Dp,
    val handleH: Dp,
    val icon: Int?,
    val text: TextLabel,
    val iconTint: Color?,
    val fill: Color,
    val loaderTint: Color? = null,
)
