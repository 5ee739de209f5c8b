/*
 * Carries an optional until string with keep and cancel callbacks; toString prints all three.
 */
package app.profile2

internal data class CancelProlongItem(
    val until: String?,
    val onKeep: () -> Unit,
    val onCancel: () -> Unit,
) {
    override fun toString(): String = "CancelProlong(until=$until, onKeep=$onKeep, onCancel=$onCancel)"
}
