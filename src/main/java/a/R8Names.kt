package a

import androidx.compose.ui.unit.Constraints

object a_2 {
    /** Constraints with only a maximum width. */
    @Suppress("UNUSED_PARAMETER")
    fun b(maxWidth: Int, unused: Int, mask: Int): Constraints = Constraints(maxWidth = maxWidth)
}
