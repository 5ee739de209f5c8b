package U0

import androidx.compose.ui.geometry.Size

object e_2 {
    /** The width and height of a size. */
    fun d(size: Size): Float = size.width
    fun b(size: Size): Float = size.height
}
