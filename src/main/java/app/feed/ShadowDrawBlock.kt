/*
 * Draws a bitmap into an overlay's rotated rectangle, raised by a shadow offset. Its alpha, and a
 * tint when the overlay is plain, come from the overlay.
 */
package app.feed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import kotlin.math.roundToInt

class ShadowDrawBlock(private val ring: PlaceholderSwipeOverlay, private val shadowOffset: Float, private val bitmap: ImageBitmap) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The overlay's dp fields become pixels. Top moves up by shadowOffset dp: posY 100 and
            // offset 8 give 92 dp.
            val width = ring.width.toPx(); val height = ring.height.toPx(); val left = ring.posX.toPx(); val top = (ring.posY - shadowOffset.dp).toPx()
            // Rotate the image around its own centre.
            rotate(ring.rotation, Offset(width / 2f + left, height / 2f + top)) {
                val srcSize = IntSize(bitmap.width, bitmap.height)
                // The whole source is scaled into a rectangle rounded to whole pixels. At density
                // 2, posX 10 dp gives a left edge of 20.
                val dstOffset = IntOffset(left.roundToInt(), top.roundToInt())
                val dstSize = IntSize(width.roundToInt(), height.roundToInt())
                // When plain is true, every pixel is tinted neutral100. Otherwise the bitmap keeps
                // its colours.
                val tint = if (ring.plain) ColorFilter.tint(ColorTokens.neutral100) else null
                drawImage(bitmap, IntOffset.Zero, srcSize, dstOffset, dstSize, ring.alpha, colorFilter = tint, filterQuality = FilterQuality.High)
            }
        }
    }
}
