/*
 * An immutable value bundling a string, four Dp values, a TextStyle, a color and optional flags
 * with defaults. As a data class it compares by its fields and supports copy.
 */
package app.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PlText(
    val s: String,
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val style: TextStyle,
    val color: Color,
    val center: Boolean = false,
    val right: Boolean = false,
    val wrap: Boolean = true,
    val paragraph: Dp = 0.dp,
    val ellipsis: Boolean = false,
    val maxLines: Int = 0,
    val spans: List<TextSpanOverride> = emptyList(),
    val rot: Float = 0f,
    val flip: Boolean = false,
    val hug: Boolean = false
)
