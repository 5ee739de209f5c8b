/*
 * Forwards gesture events to back callbacks by kind: 0 starts a gesture, any other value reports
 * progress. Start picks the last enabled callback, cancelling one already in progress; progress
 * goes to the current callback, or else the last enabled one.
 */
package app.back

class BackProgressForwarder(
    val owner: BackPressedDispatcher,
    val kind: Int,
) : (BackEvent) -> Unit {
    override fun invoke(backEvent: BackEvent) {
        when (kind) {
            // start
            0 -> {
                val callback = owner.callbacks.lastOrNull { it.enabled }
                if (owner.current != null) {
                    owner.cancelCurrent()
                }
                // Stored even when null, so a start with no enabled callback leaves no current
                // one.
                owner.current = callback
                callback?.handleBackStarted(backEvent)
            }

            // progress
            else -> {
                val callback = owner.current ?: owner.callbacks.lastOrNull { it.enabled }
                callback?.handleBackProgressed(backEvent)
            }
        }
    }
}
