/*
 * Sends a super-like with a note and then updates the view model's shared state flow. On success
 * it replaces the deck with filterFeed's result, records any match, closes the super-like sheet
 * and logs analytics events. On failure it sets an error.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SendSuperLikeCoroutine(
    private val viewModel: MatchingFeedViewModel,
    private val userId: String,
    private val message: String,
    private val item: PersonItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears any earlier error and sets isActing before the request, so isActing stays true
        // while sendSuperLike is pending.
        viewModel.state.update { s -> s.copy(actionError = null, isActing = true) }
        try {
            val resp = viewModel.matchingApi.sendSuperLike(userId = userId, message = message)
            val match = if (resp.userMatchInfo != null) resp.userMatchInfo else null
            // The next deck is computed before the single state update, so the deck and match
            // change together.
            val nextDeck = viewModel.filterFeed(item)
            viewModel.state.update { s ->
                s.copy(
                    deck = nextDeck,
                    actionError = null,
                    isActing = false,
                    match = match,
                    awaitingLikeResult = false,
                    showSuperLike = false,
                    superLikeMessage = "",
                    noteToast = "Отправили твою записку",
                )
            }
            // An empty deck triggers loadMore only when no match came back; with a match, no load
            // is requested here.
            if (nextDeck.isEmpty() && match == null) viewModel.loadMore()
            viewModel.logEvent(
                "superlike_sent",
                mapOf(
                    "user_id" to userId,
                    "match" to (match != null).toString(),
                ),
            )
            if (match != null) {
                viewModel.logEvent("match_shown", mapOf("user_id" to userId))
            }
            // If analytics is null, no flush happens.
            viewModel.analytics?.flush()
        } catch (ex: Exception) {
            // Failure keeps the deck, the note text and the open sheet, so the note can be resent.
            viewModel.state.update { s ->
                s.copy(
                    actionError = ex.message ?: "Не удалось отправить записку",
                    isActing = false,
                    awaitingLikeResult = false,
                )
            }
        }
    }
}
