/*
 * Takes the larger of two Dp values, loads a resource painter through h_2.n, and clamps a float
 * into a range.
 */
package s1

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

object e_2 {
    fun c(a: Dp, b: Dp): Dp = maxOf(a, b)

    /** painterResource(id). */
    fun n(id: Int, composer: Composer, changed: Int): Painter = h_2.n(id, composer, changed)

    /** coerceIn. */
    fun g(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
