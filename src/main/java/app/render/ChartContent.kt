/*
 * Lays out a fixed 296 by 232 dp chart from two tilted image slices and seven round badges. Each
 * slice goes through drawSlice, which nests an offset, rotated box inside another and clips its
 * painter to a vector shape looked up in IconPack. Badges are positioned from the points table and
 * matched to badgeIcons by index.
 */
package app.render

import androidx.compose.foundation.Canvas as renderSurface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * These are top-level values, so the lookup and cast run once, when the file's top-level
 * declarations are first initialized.
 */
private val topLabelStyle = IconPack.icons.getValue(3) as SvgPathShape

private val bottomLabelStyle = IconPack.icons.getValue(2) as SvgPathShape

/**
 * Each entry's centerX and centerY place a badge's centre and glyph sets its icon size in dp, and
 * the order must match badgeIcons.
 */
private val points = listOf(
    Badge(31.101, 194.310, 23.2),
    Badge(24.311, 24.115, 18.44),
    Badge(268.190, 209.243, 20.08),
    Badge(245.973, 49.848, 22.37),
    Badge(165.772, 27.546, 21.36),
    Badge(142.0, 81.0, 18.0),
    Badge(124.772, 188.772, 21.57)
)

@Composable
private fun drawSlice(
    painter: Painter,
    style: SvgPathShape,
    x: Double,
    y: Double,
    rotation: Float,
    innerX: Double,
    innerY: Double,
    innerRotation: Float,
    innerWidth: Double,
    innerHeight: Double
) {
    // The outer offset and rotation move the whole slice, while the inner ones adjust the shape
    // within it, and each rotation turns about its own box's centre.
    Box(modifier = Modifier.offset(x.dp, y.dp).graphicsLayer { rotationZ = rotation }) {
        Box(
            modifier = Modifier
                .offset(innerX.dp, innerY.dp)
                .size(innerWidth.dp, innerHeight.dp)
                .graphicsLayer { rotationZ = innerRotation }
        ) {
            // The shape is filled black first and the clipped image is drawn over it, so black
            // shows only where the image leaves transparent pixels.
            renderSurface(Modifier.fillMaxSize()) {
                drawOutline(style.createOutline(size, layoutDirection, this), Color.Black)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clip(style),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun drawChart(left: Painter, right: Painter, badgeIcons: ArrayList<Painter>) {
    Box(modifier = Modifier.size(296.dp, 232.dp)) {
        drawSlice(left, topLabelStyle, 2.654, 26.357, -6.861f, -3.039, -0.378, -0.138f, 158.068, 179.915)
        drawSlice(right, bottomLabelStyle, 149.568, 37.683, 6.285f, -7.901, -3.403, 0.715f, 155.563, 177.064)

        // Subtracting 22 centres each 44 dp box on its point: Badge(142.0, 81.0, 18.0) puts the
        // box at (120, 59) with an 18 dp icon centred inside it.
        points.forEachIndexed { index, point ->
            Box(
                modifier = Modifier
                    .offset((point.centerX - 22).dp, (point.centerY - 22).dp)
                    .size(44.dp),
                contentAlignment = Alignment.Center
            ) {

                renderSurface(Modifier.fillMaxSize()) {}

                // badgeIcons needs at least seven entries, or this indexing throws.
                Image(
                    painter = badgeIcons[index],
                    contentDescription = null,
                    modifier = Modifier.size(point.glyph.dp)
                )
            }
        }
    }
}
