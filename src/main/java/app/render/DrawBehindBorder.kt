/*
 * Strokes a shape's outline, solid or dashed, shifted by half the stroke width relative to the
 * draw bounds. The shape is built at a size adjusted by that inset. It is then handed, by outline
 * type, to StrokeOutline or StrokeRect under withTemporaryOffset with the same inset.
 */
package app.render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.ui.util.withTemporaryOffset

internal class DrawBehindBorder(
    private val widthDp: Dp,
    private val outside: Boolean,
    private val inside: Boolean,
    private val dashIntervals: Pair<Dp, Dp>?,
    private val outline: Shape,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val widthPx = with(scope) { widthDp.toPx() }

        if (widthPx <= 0f) return

        // When both flags are set, outside wins. With outside, a 100 by 60 px area and a 4 px
        // width give a 96 by 56 shape offset by 2, so the stroke's outer edge meets the bounds.
        // Inside gives 104 by 64 offset by -2.
        val inset = when {
            outside -> widthPx / 2f
            inside -> -widthPx / 2f
            else -> 0f
        }

        val size = Size(
            scope.size.width - 2 * inset,
            scope.size.height - 2 * inset
        )

        // Null intervals give a solid stroke.
        val pathEffect = dashIntervals?.let { (on, off) ->
            with(scope) {
                PathEffect.dashPathEffect(
                    floatArrayOf(on.toPx(), off.toPx())
                )
            }
        }

        val strokeStyle = Stroke(width = widthPx, pathEffect = pathEffect)
        val direction = scope.layoutDirection

        when (val geometry = outline.createOutline(size, direction, scope)) {
            is Outline.Generic ->
                scope.withTemporaryOffset(inset, StrokeOutline(scope, geometry, color, strokeStyle))

            is Outline.Rounded ->
                scope.withTemporaryOffset(inset, StrokeOutline(scope, color, strokeStyle, geometry))

            is Outline.Rectangle ->
                scope.withTemporaryOffset(inset, StrokeRect(scope, color, size, strokeStyle))
        }
    }
}
