package X0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

// The compose-ui-graphics draw calls that the app's compiled-form Kotlin (app.coroutines.context.IndexedFunction)
// makes. Offsets and sizes come packed in a Long (x or width in the high half); a set bit of `mask`
// leaves that argument at the default of drawRect/drawPath/drawCircle (bit 1 is the argument after
// the colour or brush).

typealias e_2 = DrawScope
typealias c_2 = ContentDrawScope

/** The size of the area drawn in. */
fun DrawScope.b(): Size = size

private fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** BlendMode by its number (Clear is 0, Luminosity 28). */
private val blendModes = with(BlendMode) {
    listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen, Overlay,
        Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue, Saturation, Color, Luminosity)
}

private fun blend(mask: Int, bit: Int, mode: Int) = if (mask and bit != 0) DrawScope.DefaultBlendMode else blendModes[mode]

/** drawRect with a brush. */
@Suppress("UNUSED_PARAMETER")
fun DrawScope.Companion.i(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else unpack(topLeft)
    val area = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else unpack(size).let { Size(it.x, it.y) }
    scope.drawRect(brush, origin, area, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style!!, null, blend(mask, 64, blendMode))
}

/** drawRect with a colour. */
fun DrawScope.Companion.M(scope: DrawScope, color: Color, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else unpack(topLeft)
    val area = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else unpack(size).let { Size(it.x, it.y) }
    scope.drawRect(color, origin, area, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style!!, null, blend(mask, 64, blendMode))
}

/** drawPath with a colour. */
fun DrawScope.Companion.Q(scope: DrawScope, path: Path, color: Color, style: DrawStyle?, blendMode: Int, mask: Int) =
    scope.drawPath(path, color, 1f, if (mask and 8 != 0) Fill else style!!, null, blend(mask, 32, blendMode))

/** drawCircle around the centre of the area unless [center] is given. */
fun DrawScope.Companion.S(scope: DrawScope, color: Color, radius: Float, center: Long, style: DrawStyle?, mask: Int) =
    scope.drawCircle(color, radius, if (mask and 4 != 0) scope.center else unpack(center), 1f, if (mask and 16 != 0) Fill else style!!)
