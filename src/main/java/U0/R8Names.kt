package U0

// The compose-ui-geometry names that the app's compiled-form Kotlin (app/feed/SliderValueMapper.kt) uses.

object b_2 {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** x of a packed offset. */
    fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    /** y of a packed offset. */
    fun e(packed: Long): Float = Float.fromBits(packed.toInt())
}
