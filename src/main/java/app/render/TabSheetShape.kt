/*
 * Builds a rectangle outline with a separate corner size for each corner, all using smoothing 1.
 * Each corner size is converted to pixels and passed to SmoothCorner together with half the
 * shorter side. The path runs clockwise from the top edge, alternating addCornerPath with straight
 * edge lines, and closes along the top. addCornerPath draws every corner with one recipe in a
 * local frame, which cornerX and cornerY rotate by quarter turns.
 */
package app.render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import shape.SmoothCorner
import kotlin.math.min

// Rectangle shape with smoothed corners, one size per corner
class TabSheetShape(
    private val topStart: Dp,
    private val topEnd: Dp = topStart,
    private val bottomEnd: Dp = topStart,
    private val bottomStart: Dp = topStart
) : Shape {

    private val smoothing: Float = 1f

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height

        // Half the shorter side is handed to every SmoothCorner; for example, a 300×120 sheet
        // gives 60.
        val actualVal = min(w, h) / 2f

        val topStartPx = with(density) { topStart.toPx() }
        val topEndPx = with(density) { topEnd.toPx() }
        val bottomEndPx = with(density) { bottomEnd.toPx() }
        val bottomStartPx = with(density) { bottomStart.toPx() }

        val tsCorner = SmoothCorner(topStartPx, smoothing, actualVal)
        val teCorner = SmoothCorner(topEndPx, smoothing, actualVal)
        val beCorner = SmoothCorner(bottomEndPx, smoothing, actualVal)
        val bsCorner = SmoothCorner(bottomStartPx, smoothing, actualVal)

        val path = Path()
        // The path starts where the top edge meets the top-end corner.
        path.moveTo(w - teCorner.extent, 0f)

        // Top-end corner, then down the right edge
        addCornerPath(path, teCorner, 0)
        path.lineTo(w, h - beCorner.extent)

        // Bottom-end corner, then along the bottom edge
        addCornerPath(path, beCorner, 1)
        path.lineTo(bsCorner.extent, h)

        // Bottom-start corner, then up the left edge
        addCornerPath(path, bsCorner, 2)
        path.lineTo(0f, tsCorner.extent)

        // Top-start corner, closing back along the top edge
        addCornerPath(path, tsCorner, 3)
        path.close()

        return Outline.Generic(path)
    }

    companion object {
        private fun addCornerPath(path: Path, corner: SmoothCorner, cornerIndex: Int) {
            // A non-positive extent draws no curve, so the neighbouring edge lines meet at a sharp
            // corner.
            if (corner.extent <= 0f) return

            val radius = corner.firstSpan
            val smoothLen = corner.secondSpan
            val circlePart = corner.thirdSpan
            val symRadius = corner.arcLength
            val actualRadius = corner.depth

            val dx1 = cornerX(radius, 0f, cornerIndex)
            val dy1 = cornerY(radius, 0f, cornerIndex)
            val dx2 = cornerX(radius + smoothLen, 0f, cornerIndex)
            val dy2 = cornerY(radius + smoothLen, 0f, cornerIndex)
            // In the first curve, both control points lie on the incoming edge, at firstSpan and
            // at firstSpan + secondSpan; the curve ends firstSpan + secondSpan + thirdSpan along
            // the edge and depth inward.
            path.relativeCubicTo(dx1, dy1, dx2, dy2, cornerX(radius + smoothLen + circlePart, actualRadius, cornerIndex), cornerY(radius + smoothLen + circlePart, actualRadius, cornerIndex))

            // The middle curve is drawn only when arcLength is positive; with an arcLength of 10,
            // the control points are (5.5, 0) and (10, 4.5) and the curve ends at (10, 10) in the
            // local frame.
            if (symRadius > 0f) {
                val arcDx1 = cornerX(symRadius * 0.55f, 0f, cornerIndex)
                val arcDy1 = cornerY(symRadius * 0.55f, 0f, cornerIndex)
                val arcDx2 = cornerX(symRadius, symRadius * 0.45f, cornerIndex)
                val arcDy2 = cornerY(symRadius, symRadius * 0.45f, cornerIndex)
                val arcDx3 = cornerX(symRadius, symRadius, cornerIndex)
                val arcDy3 = cornerY(symRadius, symRadius, cornerIndex)
                path.relativeCubicTo(arcDx1, arcDy1, arcDx2, arcDy2, arcDx3, arcDy3)
            }

            val dx3 = cornerX(actualRadius, circlePart, cornerIndex)
            val dy3 = cornerY(actualRadius, circlePart, cornerIndex)
            val dx4 = cornerX(actualRadius, smoothLen + circlePart, cornerIndex)
            val dy4 = cornerY(actualRadius, smoothLen + circlePart, cornerIndex)
            val dx5 = cornerX(actualRadius, radius + smoothLen + circlePart, cornerIndex)
            val dy5 = cornerY(actualRadius, radius + smoothLen + circlePart, cornerIndex)
            // The last curve mirrors the first with the axes swapped, so the corner moves the same
            // total distance along both edges.
            path.relativeCubicTo(dx3, dy3, dx4, dy4, dx5, dy5)
        }

        /**
         * Local dx runs along the edge entering the corner and dy along the edge leaving it; for
         * index 1 (bottom-end), (5, 2) becomes 5 down and 2 left. Any index other than 0–2 is
         * treated as 3.
         */
        private fun cornerX(dx: Float, dy: Float, cornerIndex: Int): Float {
            return when (cornerIndex) {
                0 -> dx
                1 -> -dy
                2 -> -dx
                else -> dy
            }
        }

        private fun cornerY(dx: Float, dy: Float, cornerIndex: Int): Float {
            return when (cornerIndex) {
                0 -> dy
                1 -> dx
                2 -> -dy
                else -> -dx
            }
        }
    }
}
