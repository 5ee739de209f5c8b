/*
 * Immutable layout data for one labelled value row: icon with its own offset, optional tint, and a
 * Dp box.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

data class PlProfileEmail(
	val title: TextLabel,
	val icon: Int,
	val iconX: Dp,
	val iconY: Dp,
	val value: TextLabel,
	val tint: Color?,
	val x: Dp,
	val y: Dp,
	val w: Dp,
	val h: Dp,
)
