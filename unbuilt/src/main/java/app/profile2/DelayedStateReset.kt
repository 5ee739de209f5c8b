/*
 * Waits three seconds, then clears itemsByIndex in the view model's state flow.
 */
package app.profile2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun delayedStateReset(viewModel: ProfileEditViewModel) {
    delay(3_000)
    viewModel.stateFlow.update { it.copy(itemsByIndex = null) }
}
