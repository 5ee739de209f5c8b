/*
 * Strokes a circle with a 3 dp line that fits inside the draw area, in the color given at
 * construction.
 */
package app.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private class CenterDotDraw(private val color: Color) :
    (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val stroke = 3.dp.toPx()
            // Half the stroke lies outside the path, so the full width is subtracted before
            // halving: a 40 px box with a 6 px stroke gives radius 17 and an outer edge at 20.
            val radius = (size.minDimension - stroke) / 2f
            drawCircle(
                color = color,
                radius = radius,
                style = Stroke(width = stroke)
            )
        }
    }
}
