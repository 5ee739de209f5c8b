/*
 * Wraps offset and padding so callers pass dp as plain floats, with a set mask bit zeroing that
 * argument.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The padding and offset modifiers that the app's compiled-form Kotlin calls, with the dp as a number; a set [mask] bit keeps that argument at 0. */
object b_2 {
    /**
     * Offset moves the content without changing its measured size.
     */
    fun e(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)
    /**
     * Bit 1 is x and bit 2 y; mask 3 gives no offset at all.
     */
    fun f(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier =
        modifier.offset(if (mask and 1 != 0) 0.dp else x.dp, if (mask and 2 != 0) 0.dp else y.dp)
    /**
     * horizontal pads start and end, vertical top and bottom.
     */
    fun i(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom; l(m, 8f, 4f, 8f, 4f, 5) pads 0 start, 4
     * top, 0 end, 4 bottom.
     */
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
    )
}
