package V0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

typealias x_2 = Color
typealias V = GraphicsLayerScope

fun x_2(color: Color): Color = color

/** Color.copy(alpha), called on the Color class. */
fun Color.Companion.c(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/** Color.Black. */
val Color.Companion.b: Color get() = Black

object S_2 {
    val a_3: Shape = RectangleShape
    fun d(argb: Long): Color = Color(argb)
    fun h(): Path = Path()
}

/** The platform path under a Path, and lineTo. */
val Path.a: android.graphics.Path get() = asAndroidPath()
fun Path.d(x: Float, y: Float) = lineTo(x, y)

/** The layer's rotation about the z axis, in degrees. */
fun GraphicsLayerScope.h(degrees: Float) {
    rotationZ = degrees
}
