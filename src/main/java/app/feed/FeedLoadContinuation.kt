/*
 * Loads the matching feed into the view model's state. It first marks loading, then either falls
 * back to the user list or fetches up to 20 mixed cards, filters and dedups them, and publishes
 * them as the deck. A failing feed request also falls back to loadUsers, and only a failure there
 * reaches the error text.
 */
package app.feed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.api.FeedResponseDto

internal suspend fun FeedLoadContinuation(viewModel: MatchingFeedViewModel) {
    viewModel.state.update { it.copy(isLoading = true, error = null, actionError = null, isActing = false) }
    // With the "mixed_feed" flag turned off only the user list is loaded.
    val legacyFeed = viewModel.deviceRegistrar?.flags?.value?.get("mixed_feed") == false
    // A null registrar, null flags or a missing key counts as mixed; only an explicit false
    // selects the legacy path.
    if (legacyFeed) {
        try {
            viewModel.loadUsers()
        } catch (error: Exception) {
            showLoadError(viewModel.state, error)
        }
        return
    }
    try {
        val api = viewModel.datingTzApi
        val currentFeed = api.client.requestAndDecode("GET", "/feed?limit=" + 20, FeedResponseDto.serializer())
        // Dedup is on the prefixed key, so a person and an event sharing an id both stay.
        val items = currentFeed.items.mapNotNull { FeedItem.toFeedCard(it) }
            .filterNot(viewModel::isHidden)
            .filterNot { item -> item is PersonItem && item.card.userId.isBlank() }
            .distinctBy { item -> item.key }
        // If every card was filtered out, for example all hidden, the user list is loaded instead
        // of an empty deck.
        if (items.isEmpty()) {
            viewModel.loadUsers()
            return
        }
        viewModel.state.update { it.copy(isLoading = false, deck = items, isActing = false, feedSource = FeedSource.MixedFeed) }
        viewModel.logEvent("feed_loaded", mapOf("source" to "feed", "count" to items.size.toString()))
    } catch (feedError: Exception) {
        // A throw from the empty-deck loadUsers call also lands here, so loadUsers then runs a
        // second time.
        try {
            viewModel.loadUsers()
        } catch (error: Exception) {
            showLoadError(viewModel.state, error)
        }
    }
}

/**
 * A null exception message is replaced by a fixed fallback text.
 */
private fun showLoadError(
    state: MutableStateFlow<FeedUiState>,
    error: Exception
) {
    state.update {
        it.copy(isLoading = false, error = error.message ?: "Ошибка загрузки")
    }
}
