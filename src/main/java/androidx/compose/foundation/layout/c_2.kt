/*
 * Wraps the fill, size and wrap-content modifiers so callers can pass dp as plain numbers.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    /** Modifier.fillMaxSize(). */
    val c: Modifier = Modifier.fillMaxSize()

    // The size modifiers, with the dp as a number.
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /**
     * Asks for an exact height, which the incoming constraints can still clamp.
     */
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun m(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /**
     * Takes whole-number dp, so callers need no conversion.
     */
    fun m(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
    /**
     * n(m, 40f, 24f) asks for 40 dp wide by 24 dp high.
     */
    fun n(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    fun p(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
    fun p(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /**
     * With unbounded true the content may measure taller than the incoming maximum; align places
     * it when its height differs from the space given.
     */
    fun r(modifier: Modifier, align: Alignment.Vertical, unbounded: Boolean): Modifier = modifier.wrapContentHeight(align, unbounded)
    fun t(modifier: Modifier, align: Alignment.Horizontal): Modifier = modifier.wrapContentWidth(align)
}
