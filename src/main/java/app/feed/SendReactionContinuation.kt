/*
 * Sends a reaction for an event; on success it shows the optional toast, logs and flushes
 * analytics, otherwise stores the error message.
 */
package app.feed

import kotlinx.coroutines.flow.update

internal suspend fun SendReactionContinuation(
    viewModel: MatchingFeedViewModel,
    eventId: String,
    reaction: String,
    toast: String?
) {
    try {
        viewModel.datingTzApi.reactToEvent(eventId, reaction)
        if (toast != null) {
            viewModel.state.update { it.copy(eventToast = toast) }
        }
        viewModel.logEvent("event_reaction", mapOf("event_id" to eventId, "reaction" to reaction, "source" to "feed"))
        viewModel.analytics?.flush()
    } catch (error: Exception) {
        viewModel.state.update { it.copy(actionError = error.message) }
    } finally {
        // Runs on success and failure alike, so the event is no longer pending either way.
        viewModel.pendingActions.remove(eventId)
    }
}
