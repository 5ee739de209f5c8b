package n0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import C0.call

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

typealias s_2 = BoxScope

/** Modifier.align and matchParentSize of a BoxScope, which the compiled form calls with the modifier as an argument. */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
fun BoxScope.matchParentSize(modifier: Modifier): Modifier = with(this) { modifier.matchParentSize() }

/** Arrangement: a Row's default (Start), c a Column's (Top). */
object k_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val c: Arrangement.Vertical = Arrangement.Top
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    fun h(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment)
}

/** FlowRow with its content as a composable lambda of the compiled form. */
object L_2 {
    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNUSED_PARAMETER")
    fun a(
        modifier: Modifier, horizontal: Arrangement.Horizontal, vertical: Arrangement.Vertical, maxItems: Int, maxLines: Int, overflow: Any?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call { FlowRow(modifier, horizontal, vertical) { content.invoke(this, currentComposer, 0) } }
}
