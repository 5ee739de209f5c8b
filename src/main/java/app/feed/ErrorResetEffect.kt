/*
 * Runs a Compose effect keyed on the three toast fields of the feed state, and resets all of them
 * to null after a delay.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.feed.MatchingFeedViewModel as FeedViewModel

// Clears the toasts two seconds after one of them appears
@Composable
internal fun ErrorResetEffect(feed: FeedViewModel, state: State<FeedUiState>) {
    LaunchedEffect(state.value.eventToast, state.value.reportToast, state.value.noteToast) {
        // When all three are null there is nothing to clear, and this includes the pass that
        // follows the reset itself.
        if (state.value.eventToast == null && state.value.reportToast == null && state.value.noteToast == null) {
            return@LaunchedEffect
        }
        delay(2_000)
        // If a new toast arrives within the two seconds, the keys change and the effect restarts,
        // so the timer starts over; all three toasts are then cleared together.
        feed.state.update { it.copy(eventToast = null, reportToast = null, noteToast = null) }
    }
}
