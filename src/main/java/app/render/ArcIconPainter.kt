/*
 * Strokes an open arc and can be used as a DrawScope lambda; the oval is shrunk so that the whole
 * stroke stays inside the draw area.
 */
package app.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ArcIconPainter(
    private val color: Color,
    private val strokeWidthDp: Dp
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val strokePx = strokeWidthDp.toPx()
            // For example, a 4 px stroke on a 48 px canvas gives an oval at (2, 2) that is 44 by
            // 44.
            val inset = strokePx / 2f

            val topLeftVal = Offset(inset, inset)
            val sizeVal = Size(size.width - strokePx, size.height - strokePx)
            val strokeStyle = Stroke(width = strokePx)

            drawScope.drawArc(
                color = color,
                startAngle = 40.0f,
                sweepAngle = 216.0f,
                useCenter = false,
                topLeft = topLeftVal,
                size = sizeVal,
                style = strokeStyle
            )
        }
    }
}
