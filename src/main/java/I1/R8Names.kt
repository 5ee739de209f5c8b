package I1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// The compose-ui-unit names that the app's compiled-form Kotlin uses.

typealias e_2 = Dp
typealias b_2 = Density
typealias g_2 = DpSize

/** The size itself (the compiled form reads its packed value), and its height in dp as a number. */
val DpSize.a: DpSize get() = this
fun DpSize.Companion.a(size: DpSize): Float = size.height.value

val Dp.P: Float get() = value

/** Pixels to dp. */
fun Density.m0(px: Float): Dp = px.toDp()

/** Dp (as a number) to pixels. */
fun Density.y(dp: Float): Float = dp.dp.toPx()

/** Dp to pixels. */
fun Density.y(dp: Dp): Float = dp.toPx()

/** Dp (as a number) to whole pixels. */
fun Density.J(dp: Float): Int = dp.dp.roundToPx()

/** Dp (as a whole number) to pixels. */
fun Density.y(dp: Int): Float = dp.dp.toPx()

/** A size's width. */
fun DpSize.Companion.b(size: DpSize): Dp = size.width

object a_2 {
    /** hasBoundedWidth. */
    fun d(constraints: Constraints): Boolean = constraints.hasBoundedWidth
    /** maxWidth. */
    fun h(constraints: Constraints): Int = constraints.maxWidth
}
