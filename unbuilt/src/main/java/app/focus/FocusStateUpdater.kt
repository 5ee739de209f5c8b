/*
 * Forwards focus events to onStateChanged, skipping any state equal to the last one recorded;
 * onStateChanged must be set before the first event arrives.
 */
package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

/**
 * Реализация FocusEventModifierNode, которая вызывает колбэк при изменении состояния.
 */
class FocusStateUpdater : Modifier.Node(), FocusEventModifierNode {
    lateinit var onStateChanged: (FocusState) -> Unit
    var focusState: FocusState? = null

    override fun onFocusEvent(state: FocusState) {
        if (focusState != state) {
            focusState = state
            onStateChanged(state)
        }
    }
}
