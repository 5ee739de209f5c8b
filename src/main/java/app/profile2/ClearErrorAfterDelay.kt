package app.profile2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears a shown message two seconds after it appeared. */
suspend fun clearErrorAfterDelay(state: MutableState<String?>) {
    // A null value returns at once, so no delay runs when nothing is shown.
    if (state.value != null) {
        delay(2000L)
        state.value = null
    }
}
