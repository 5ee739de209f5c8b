package n0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// The compose-foundation-layout names that the app's compiled-form Kotlin uses.

typealias u_2 = BoxWithConstraintsScope
typealias v_2 = BoxWithConstraintsScope

/** The maximum height in dp, as a number. */
fun BoxWithConstraintsScope.a(): Float = maxHeight.value

/** The constraints; [a] with [k0] gives the bounded maximum width in dp, as a number. */
val BoxWithConstraintsScope.b: Constraints get() = constraints
val BoxWithConstraintsScope.a: BoxWithConstraintsScope get() = this
@Suppress("UNUSED_PARAMETER")
fun BoxWithConstraintsScope.k0(maxWidthPx: Int): Float = maxWidth.value

/** Modifier.align of a BoxScope, which the compiled form calls with the modifier as an argument. */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

object k_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val c: Arrangement.Vertical = Arrangement.Top
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
