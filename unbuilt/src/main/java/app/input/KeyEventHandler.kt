/*
 * Forwards native key events to optional callbacks, wrapping each event in KeyEventWrapper. If no
 * callback is set, the event is reported as unhandled by returning false.
 */
package app.input

import android.view.KeyEvent

class KeyEventHandler : KeyEventComponent(), KeyEventReceiver {

    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    var onKeyEventFallback: ((KeyEventWrapper) -> Boolean)? = null

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        return onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun handleFallbackKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventFallback?.invoke(KeyEventWrapper(event)) ?: false
    }
}
