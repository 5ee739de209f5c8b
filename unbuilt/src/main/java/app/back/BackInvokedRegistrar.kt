/*
 * Bridges to the platform OnBackInvokedCallback and OnBackInvokedDispatcher, classes present from
 * Android 13 (API 33). Registration methods take Any and cast, so a wrong type throws
 * ClassCastException; unregistering needs the same callback object that was registered.
 */
package app.back

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object BackInvokedRegistrar {
    fun createCallback(onBackInvoked: () -> Unit): OnBackInvokedCallback {
        return OnBackInvokedCallback { onBackInvoked.invoke() }
    }

    fun registerCallback(dispatcher: Any, priority: Int, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            priority,
            callback as OnBackInvokedCallback,
        )
    }

    fun unregisterCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback,
        )
    }
}
