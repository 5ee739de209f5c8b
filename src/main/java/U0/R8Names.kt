package U0

import androidx.compose.ui.geometry.Size

// The compose-ui-geometry names that the app's compiled-form Kotlin (app/feed/SliderValueMapper.kt,
// app.coroutines.context.IndexedFunction) uses.

object b_2 {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** x of a packed offset. */
    fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    /** y of a packed offset. */
    fun e(packed: Long): Float = Float.fromBits(packed.toInt())
}

object e_2 {
    /** The width and height of a size. */
    fun d(size: Size): Float = size.width
    fun b(size: Size): Float = size.height
}
