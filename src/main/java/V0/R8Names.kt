package V0

import android.graphics.Bitmap
import android.graphics.PorterDuff
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import app.graphics.BlendFilterApi29
import app.graphics.BrushStyle
import app.graphics.ColorFilterModifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

typealias x_2 = Color
typealias V = GraphicsLayerScope

fun x_2(color: Color): Color = color

/** Color.copy(alpha), called on the Color class. */
fun Color.Companion.c(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/** The bitmap as an image of compose-ui-graphics. */
fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** The tint [color] in blend mode [mode] (see app.graphics). */
fun n_2(color: Color, mode: Int, filter: android.graphics.ColorFilter) = ColorFilterModifier(color, mode, filter)

object S_2 {
    val a_3: Shape = RectangleShape
    fun G(color: Color): Int = BrushStyle.toArgb(color)
    fun J(mode: Int): PorterDuff.Mode = BrushStyle.toPorterDuffMode(mode)
    fun d(argb: Long): Color = Color(argb)
    fun h(): Path = Path()
}

object o_2 {
    object a {
        fun a(color: Color, mode: Int): android.graphics.ColorFilter = BlendFilterApi29.create(color, mode)
    }
}

/** Color.Black. */
val Color.Companion.b: Color get() = Black

/** The platform path under a Path, and lineTo. */
val Path.a: android.graphics.Path get() = asAndroidPath()
fun Path.d(x: Float, y: Float) = lineTo(x, y)

/** The layer's rotation about the z axis, in degrees. */
fun GraphicsLayerScope.h(degrees: Float) {
    rotationZ = degrees
}
