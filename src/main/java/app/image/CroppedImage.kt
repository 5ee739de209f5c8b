/*
 * Draws a drawable resource scaled to crop its bounds, optionally first cut to a rectangle given
 * as fractions of the bitmap's width and height.
 */
package app.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.render.StaticCrop

/** The drawable [res] cut to [crop] (the whole picture when null), filling [modifier]'s bounds. */
@Composable
fun CroppedImage(res: Int, crop: StaticCrop?, modifier: Modifier) {
    val bitmap: ImageBitmap = ImageBitmap.imageResource(res)
    // The painter is rebuilt only when the bitmap or the crop changes.
    val painter = remember(bitmap, crop) {
        if (crop == null) {
            BitmapPainter(bitmap)
        } else {
            // A 1000 × 800 bitmap with crop 0.1, 0.25, 0.6, 0.75 gives offset (100, 200) and size
            // 500 × 400.
            val left = (bitmap.width * crop.left).toInt()
            val top = (bitmap.height * crop.top).toInt()
            // coerceAtLeast(1) keeps each side at one pixel or more even when right ≤ left or
            // bottom ≤ top.
            BitmapPainter(
                bitmap,
                IntOffset(left, top),
                IntSize(((bitmap.width * crop.right).toInt() - left).coerceAtLeast(1), ((bitmap.height * crop.bottom).toInt() - top).coerceAtLeast(1)),
            )
        }
    }
    Image(painter, null, modifier, contentScale = ContentScale.Crop)
}
