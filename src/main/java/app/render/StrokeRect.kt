package app.render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/** Draws a [size] rectangle at the origin in [color] with [flags] as the stroke. */
class StrokeRect(
    private val owner: DrawScope,
    private val color: Color,
    private val size: Size,
    private val flags: DrawStyle,
) : () -> Unit {
    override fun invoke() = owner.drawRect(color, size = size, style = flags)
}
