package s1

import androidx.compose.ui.unit.Dp

object e_2 {
    fun c(a: Dp, b: Dp): Dp = maxOf(a, b)

    /** coerceIn. */
    fun g(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
