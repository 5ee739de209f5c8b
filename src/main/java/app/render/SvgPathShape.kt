/*
 * Exposes SVG path data drawn in a fixed viewport as a Compose Shape; each outline request parses
 * the string again and scales the path to the requested size.
 */
package app.render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class SvgPathShape(
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val pathData: String,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val outline = buildOutline(size)
        return Outline.Generic(outline)
    }

    fun buildOutline(size: Size): Path {
        val path = PathParser().parsePathString(pathData).toPath()
        // Scale from the viewport to the shape's size
        val matrix = Matrix()
        // The two axes scale separately, so the aspect ratio is not kept: a 24×24 viewport drawn
        // at 48×96 scales x by 2 and y by 4.
        matrix.scale(size.width / viewportWidth, size.height / viewportHeight, 1f)
        path.transform(matrix)
        return path
    }
}
