package v4

import kotlin.math.roundToInt

object a_2 {
    fun i0(value: Float): Int = value.roundToInt()
}
