/*
 * Waits four seconds, then clears the view model's error; the update leaves the state untouched
 * when no error is set.
 */
package app.onboarding

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ClearErrorAfterDelay(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke() {
        delay(4_000L)
        viewModel.state.update { current ->
            if (current.error != null) current.copy(error = null) else current
        }
    }
}
