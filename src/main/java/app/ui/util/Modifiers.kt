package app.ui.util

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.DrawBehindBorder
import coil.compose.AsyncImagePainter

/**
 * Strokes [shape] in [color]: within the bounds when [outside] (the stroke's outer edge meets
 * them), else centred on them; dashed when [dash] gives the on/off lengths.
 */
fun Modifier.drawStroke(
    width: Dp,
    color: Color,
    shape: Shape,
    outside: Boolean = false,
    dash: Pair<Dp, Dp>? = null,
): Modifier = drawBehind(DrawBehindBorder(width, outside, false, dash, shape, color))

/** The same stroke, as the shorter name the screens use. */
fun Modifier.outline(width: Dp, color: Color, shape: Shape): Modifier = drawStroke(width, color, shape)

/** Runs [block] with the drawing moved by [offset] px right and down. */
fun DrawScope.withTemporaryOffset(offset: Float, block: () -> Unit) = translate(offset, offset) { block() }

/** Composable helpers that the decompiled screens call by their compiled form. */
object ComposeUtils {
    /** drawStroke with its defaults given by [mask] (bits 3 and 4: outside, dash). */
    @JvmStatic
    fun drawStroke(modifier: Modifier, width: Float, color: Color, shape: Shape, outside: Boolean, dash: Pair<Dp, Dp>?, mask: Int): Modifier =
        modifier.drawStroke(width.dp, color, shape, if (mask and 8 != 0) false else outside, if (mask and 16 != 0) null else dash)

    /** Modifier.size([size] dp), for Java, which can't call the mangled name. */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** ColorFilter.tint (SrcIn) of a boxed [color]; null gives none. */
    @JvmStatic
    @JvmName("tint")
    fun tint(color: Color?): ColorFilter? = color?.let { ColorFilter.tint(it) }

    /** Constraints with only a maximum width ([minWidth] and [mask] leave the rest at their defaults), boxed for Java. */
    @JvmStatic
    @JvmName("createConstraintsDefault")
    fun createConstraintsDefault(maxWidth: Int, minWidth: Int, mask: Int): Constraints? = a.a_2.b(maxWidth, minWidth, mask)

    /** TextMeasurer.measure of [text] in [style] within [constraints] ([mask]: the other arguments at their defaults). */
    @JvmStatic
    @JvmName("measure")
    fun measure(measurer: TextMeasurer, text: AnnotatedString, style: TextStyle, constraints: Constraints?, mask: Int): TextLayoutResult =
        measurer.measure(text, style, constraints = constraints ?: Constraints())

    /** [dp] dp in whole pixels. */
    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

    /** The measured width in pixels. */
    @JvmStatic
    fun width(result: TextLayoutResult): Int = result.size.width

    /** The boxed Color of a packed color value (as Java reads ColorTokens). */
    @JvmStatic
    @JvmName("color")
    fun color(packed: Long): Color? = Color(packed.toULong())

    /** Coil's rememberAsyncImagePainter([model]) with its defaults. */
    @Composable
    @JvmStatic
    fun rememberAsyncImagePainter(model: Any?): AsyncImagePainter = coil.compose.rememberAsyncImagePainter(model)
}
