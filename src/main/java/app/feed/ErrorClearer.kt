/*
 * Clears a filters error three seconds later, but only when the state has both an error and
 * original filters; the condition is read once, before the wait.
 */
package app.feed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private class ErrorClearer(
    private val viewModel: MatchingViewModel,
    private val state: MutableState<FiltersUiState>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value.error != null && state.value.original != null) {
            delay(3000)
            // Clears whatever error the view model holds at that moment, including one set during
            // the wait.
            viewModel.mutableState.update { it.copy(error = null) }
        }
    }
}
