package android.support.v4.media.session

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import C0.call

// Not the support library's media session: the R8 facade of the Image composables (and a circle draw) that the app's
// compiled-form Kotlin calls with an explicit composer.

object b_2 {
    /** Image(painter); a zero [alpha] is the default (opaque). */
    @Suppress("UNUSED_PARAMETER")
    fun i(
        painter: Painter, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        Image(painter, null, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, if (alpha == 0f) 1f else alpha, colorFilter)
    }

    /** Image(bitmap). */
    @Suppress("UNUSED_PARAMETER")
    fun j(bitmap: ImageBitmap, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int) =
        composer.call { Image(bitmap, null, modifier, contentScale = contentScale) }

    /** A filled circle of [radius] around ([x], [y]). */
    fun Z(scope: DrawScope, x: Float, y: Float, radius: Float, color: Color) = scope.drawCircle(color, radius, Offset(x, y))
}
