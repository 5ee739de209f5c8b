package app.runtime

import androidx.compose.runtime.CompositionLocalMap

// The compose-runtime names that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) use.

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer

/** The group may be skipped: its inputs are unchanged and the composer is not inserting. */
fun Composer.canSkip(): Boolean = skipping
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** Ends a node (true) or a replace group (false). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Updater.set: writes [value] into the node being built when it is new or changed. */
object Updater {
    fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = C0.d_2.U(composer, value, block)
}
