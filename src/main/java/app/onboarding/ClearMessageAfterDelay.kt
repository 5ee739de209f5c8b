/*
 * Clears a non-null message three seconds after being invoked; a null message returns at once,
 * without delaying.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearMessageAfterDelay(
    private val messageState: MutableState<String?>,
) {

    suspend operator fun invoke() {
        if (messageState.value != null) {
            delay(3000L)
            messageState.value = null
        }
    }
}
