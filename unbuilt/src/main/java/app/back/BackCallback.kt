/*
 * Base for back handlers: subclasses must implement handleBackPressed, while start, progress and
 * cancel hooks default to doing nothing.
 */
package app.back

import java.util.concurrent.CopyOnWriteArrayList

abstract class BackCallback(enabled: Boolean) {
    abstract fun handleBackPressed()

    open fun handleBackStarted(backEvent: BackEvent) {
    }

    open fun handleBackProgressed(backEvent: BackEvent) {
    }

    open fun handleBackCancelled() {
    }

    var enabledChangedCallback: (() -> Unit)? = null
    var enabled = enabled
    /**
     * The copy-on-write list lets readers iterate while entries are added or removed.
     */
    val registrations = CopyOnWriteArrayList<Any>()
}
