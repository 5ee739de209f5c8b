/*
 * Exposes compose-runtime's Composer calls and state types under short alias and extension names,
 * each delegating straight to the runtime, with only q choosing between two ends. Callers must
 * keep Composer's pairing: every group or node started is ended in reverse order, and a remembered
 * value is read before it is updated.
 */
@file:OptIn(InternalComposeApi::class)

package C0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State

// The compose-runtime names that the app's compiled-form Kotlin (app/feed/UserCardContent.kt,
// app/feed/MatchingScreenLambda.kt, app/voice/StartVoiceSession.kt) calls.

typealias m_2 = Composer
/**
 * A second alias for Composer, so either short name gives the same type.
 */
typealias q_2 = Composer
/**
 * Both this alias and k0_2 name MutableFloatState.
 */
typealias e0_2 = MutableFloatState
typealias k0_2 = MutableFloatState
typealias h0_2<T> = MutableState<T>
typealias f0_2 = MutableIntState
typealias b1_2<T> = State<T>
/** The type of Composer.Empty. */
typealias Z_2 = Any?

/** Composer.Empty, the marker of a slot that holds nothing yet. */
object l_2 {
    // rememberedValue returns this marker for a slot with nothing stored, so a caller compares L()
    // with it before computing a value and storing it with g0.
    val a: Any? = Composer.Empty
}

fun MutableFloatState.j(): Float = floatValue

fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
/**
 * Compares by identity, unlike the equality check of g, d and e.
 */
fun Composer.i(value: Any?): Boolean = changedInstance(value)
/**
 * True when nothing read here changed, so the caller can jump to the group's end with Q.
 */
fun Composer.C(): Boolean = skipping
fun Composer.Q() = skipToGroupEnd()
fun Composer.W(key: Int) = startReplaceGroup(key)
fun Composer.U(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
fun Composer.L(): Any? = rememberedValue()
fun Composer.g0(value: Any?) = updateRememberedValue(value)
fun Composer.l(key: CompositionLocal<*>): Any? = consume(key)
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
/**
 * Node building goes a0, then m when O is true or j0 otherwise, then q(true).
 */
fun Composer.a0() = startReusableNode()
fun Composer.m(factory: () -> Any?) = createNode(factory)
fun Composer.j0() = useNode()

/** Ends a node (true) or a replace group (false). */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash

fun Composer.Y(key: Int): Composer = startRestartGroup(key)
/**
 * Returns null when the group read no state, so there is no scope to register.
 */
fun Composer.u(): ScopeUpdateScope? = endRestartGroup()
