/*
 * Hides a shown toast or error after two seconds by clearing both fields in the view model's
 * state.
 */
package app.profile2

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun clearErrorsAfterDelay(
    viewModel: ProfileViewModel,
    state: State<ProfileUiState>,
) {
    if (state.value.toast != null || state.value.error != null) {
        delay(2000)
        // Both fields are cleared together, even if only one was set.
        viewModel.state.update { it.copy(error = null, toast = null) }
    }
}
