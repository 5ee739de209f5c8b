/*
 * Wraps compose-animation builders so callers can pass untyped lambdas and an ignored defaults
 * mask. The usual path: E_2 builds fades and vertical slides, a joins enters or exits, y pairs an
 * enter with an exit into a ContentTransform, Q_2 builds a SizeTransform, and d sets it on the
 * transform through a Java setter.
 */
package h0

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// The compose-animation names that the app's compiled-form Kotlin (app.coroutines.context.IndexedFunction) uses.

typealias p_2 = AnimatedContentTransitionScope<*>

/**
 * The mask arguments are ignored; every spec passed is used as given.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object E_2 {
    fun a(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)
    fun b(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)
    // The cast is unchecked, so offsetY must take and return an Int or it fails when the slide
    // calls it.
    fun c(spec: FiniteAnimationSpec<IntOffset>, offsetY: (Any?) -> Any?): EnterTransition = slideInVertically(spec, offsetY as (Int) -> Int)
    fun d(spec: FiniteAnimationSpec<IntOffset>, offsetY: (Any?) -> Any?): ExitTransition = slideOutVertically(spec, offsetY as (Int) -> Int)
}

/** EnterTransition.plus and ExitTransition.plus. */
fun EnterTransition.a(other: EnterTransition): EnterTransition = this + other
/**
 * Joining keeps both transitions and runs them together.
 */
fun ExitTransition.a(other: ExitTransition): ExitTransition = this + other

/**
 * The enter transition applies to the incoming content, the exit transition to the outgoing
 * content.
 */
fun y(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

/**
 * spec receives the initial and target IntSize and returns the spec used to animate between them.
 */
@Suppress("UNCHECKED_CAST")
fun Q_2(clip: Boolean, spec: (Any?, Any?) -> Any?): SizeTransform = SizeTransform(clip, spec as (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>)

/** The transform's size transform. */
var ContentTransform.d: SizeTransform?
    get() = sizeTransform
    set(value) = ContentTransformSetter.set(this, value)
