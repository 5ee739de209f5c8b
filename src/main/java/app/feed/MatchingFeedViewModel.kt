/*
 * Drives a swipe deck of people and events. Each action takes the top card, removes it at once
 * through updateFeed and filterFeed, then sends the reaction in viewModelScope and writes the
 * outcome into the shared FeedUiState flow. Handled ids go into hiddenUserIds and hiddenEventIds,
 * which filterFeed consults; loadUsers also drops hidden people, so a swiped person is left out of
 * the next fetch. pendingLikes and pendingActions block a second request for an id while one is
 * running. When updateFeed empties the deck and no like result is awaited, loadMore fetches people
 * from matchingApi and replaces the deck.
 */
package app.feed

import analytics.AnalyticsQueue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.DeviceRegistrar
import app.api.MatchingApi
import app.api.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.api.EventsApi
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/**
 * analytics and deviceRegistrar may be null; logEvent and the direct track calls do nothing when
 * analytics is absent.
 */
class MatchingFeedViewModel(
    val datingTzApi: EventsApi,
    val matchingApi: MatchingApi,
    val profileApi: ProfileApi,
    val analytics: AnalyticsQueue?,
    val deviceRegistrar: DeviceRegistrar?
) : ViewModel() {

    companion object

    private val _state = MutableStateFlow(FeedUiState(false, emptyList(), null, null, false, null, false, false, "", FeedSource.MatchingFallback, null, null, null, null))
    val state: MutableStateFlow<FeedUiState> = _state
    /**
     * Ids of events the user has handled; isHidden drops events listed here, and hideEvent takes
     * an id back out when its reaction fails.
     */
    private val hiddenEventIds = mutableSetOf<String>()
    /**
     * Ids of people already swiped; isHidden and loadUsers drop them, and undoPass takes one back
     * out.
     */
    private val hiddenUserIds = mutableSetOf<String>()
    /**
     * Users with a like request running. After a match the id is never removed, so later likes of
     * that user return at once.
     */
    internal val pendingLikes = mutableSetOf<String>()
    /**
     * Event ids with a reaction request running; a second swipe on the same id is ignored until
     * the request ends.
     */
    internal val pendingActions = mutableSetOf<String>()
    /**
     * The last passed card, kept for undoPass. A new pass overwrites it and a like clears it.
     */
    private var pendingPass: PersonItem? = null

    init {
        // Fetches the first deck as soon as the model exists.
        loadMore()
    }

    fun like() {
        // Only a person on top can be liked; any other top card or an empty deck makes this a
        // no-op.
        val person = _state.value.deck.firstOrNull() as? PersonItem ?: return
        val userId = person.card.userId
        if (userId.isBlank()) {
            updateFeed(person, awaitingLikeResult = false)
            _state.update { it.copy(actionError = "Профиль без id — пропущен") }
            return
        }
        // add returns false while a like for this id is still running, so a repeated swipe sends
        // nothing.
        if (!pendingLikes.add(userId)) return
        // Once a like is sent, undo of an earlier pass is no longer offered, both here and in the
        // state's undo field below.
        pendingPass = null
        // The card leaves the deck before the request, so the UI moves on without waiting for the
        // network.
        updateFeed(person, awaitingLikeResult = false)
        _state.update { it.copy(undo = null) }

        viewModelScope.launch {
            runCatching {
                // The endpoint follows the deck's source: people fetched by loadUsers go through
                // matchingApi.swipe, any other source through datingTzApi.sendReaction.
                if (_state.value.feedSource == FeedSource.MatchingFallback) {
                    matchingApi.swipe(userId, action = "like")
                } else {
                    logEvent("like_sent", mapOf("match_id" to userId))
                    datingTzApi.sendReaction(userId, reaction = "like")
                }
            }
                .onSuccess { response ->
                    if (response.isMatch) {
                        // Sets awaitingLikeResult, so an emptied deck does not reload from
                        // updateFeed; dismissMatch clears the flag.
                        updateFeed(person, awaitingLikeResult = true)
                        _state.update {
                            it.copy(
                                match = UserMatchInfoDto(
                                    chatId = response.chatRoomId.orEmpty(),
                                    firstName = person.card.displayName,
                                    photoUrl = person.card.firstPhotoUrl
                                )
                            )
                        }
                        analytics?.track(
                            "match_found",
                            mapOf(
                                "match_id" to response.matchId.orEmpty(),
                                "user_id" to userId,
                                "chat_id" to response.chatRoomId.orEmpty()
                            )
                        )
                        // The deck is still refetched here, while awaitingLikeResult stays true
                        // until dismissMatch.
                        loadMore()
                    } else {
                        // No match: the id may be liked again, and the waiting flag is dropped.
                        pendingLikes.remove(userId)
                        _state.update { it.copy(awaitingLikeResult = false) }
                        loadMore()
                    }
                }
                .onFailure { error ->
                    pendingLikes.remove(userId)
                    val message = error.message ?: "Не удалось отправить лайк"
                    // An error text containing 404 is treated as a profile that no longer exists:
                    // the user stays hidden and the deck is refetched.
                    if (message.contains("404")) {
                        hiddenUserIds.add(userId)
                        updateFeed(person, awaitingLikeResult = false)
                        loadMore()
                    } else {
                        updateFeed(person, awaitingLikeResult = false)
                        // Any other failure is reported to analytics, with the reason cut to its
                        // first 80 characters.
                        analytics?.track("feed_swipe_error", mapOf("stage" to "like", "reason" to message.take(80)))
                    }
                    // Both failure branches show the message as an action error and clear the load
                    // error, so the deck screen stays in place.
                    _state.update {
                        it.copy(
                            error = null,
                            actionError = message
                        )
                    }
                }
        }
    }

    fun pass() {
        val person = _state.value.deck.firstOrNull() as? PersonItem ?: return
        // A pass sends no request; it only logs, hides the card and offers undo.
        logEvent("pass_sent", mapOf("user_id" to person.card.userId, "item_type" to "person"))
        pendingPass = person
        updateFeed(person, awaitingLikeResult = false)
        _state.update { it.copy(undo = person.card) }
    }

    fun openSuperLike() {
        if (_state.value.deck.firstOrNull() !is PersonItem) return
        // Opens the note sheet with an empty text and no action running; only a person on top can
        // receive a note.
        _state.update { it.copy(actionError = null, isActing = false, showSuperLike = true, superLikeMessage = "") }
    }

    fun dismissSuperLike() {
        _state.update { it.copy(actionError = null, isActing = false, showSuperLike = false, superLikeMessage = "") }
    }
    fun notInterested() {
        val event = _state.value.deck.firstOrNull() as? EventItem ?: return
        hideEvent(event, "not_interested", null)
    }

    fun wouldGo() {
        val event = _state.value.deck.firstOrNull() as? EventItem ?: return
        // The confirmation text is shown through actionError once the reaction succeeds; an event
        // without a title gets a fixed word in its place.
        hideEvent(event, "would_go", "Хочу пойти: ${event.event.title ?: "событие"}")
    }

    private fun hideEvent(event: EventItem, reaction: String, message: String?) {
        val eventId = event.event.eventId
        // An event without an id gets no reaction request; updateFeed is called and the method
        // returns.
        if (eventId.isBlank()) {
            updateFeed(event, awaitingLikeResult = false)
            return
        }
        // A reaction already running for this id makes the swipe a no-op.
        if (!pendingActions.add(eventId)) return
        updateFeed(event, awaitingLikeResult = false)
        viewModelScope.launch {
            runCatching { datingTzApi.sendReaction(eventId, reaction) }
                .onSuccess {
                    // Both reactions are logged under the same event name; the reaction param
                    // tells them apart.
                    logEvent("not_interested_sent", mapOf("event_id" to eventId, "reaction" to reaction))
                    pendingActions.remove(eventId)
                    // Only wouldGo passes a message, so notInterested shows nothing on success.
                    if (message != null) {
                        _state.update { it.copy(actionError = message) }
                    }
                }
                .onFailure { error ->
                    pendingActions.remove(eventId)
                    updateFeed(event, awaitingLikeResult = false)
                    // Un-hidden after updateFeed, which hides it again, so the next load offers the
                    // event once more.
                    hiddenEventIds.remove(eventId)
                    _state.update { it.copy(actionError = error.message ?: "Не удалось отправить реакцию") }
                }
        }
    }

    /** Records a swipe that has finished: like or pass a person, go to or skip an event. */
    fun onCardSwiped(item: FeedItem, liked: Boolean) {
        when (item) {
            is PersonItem -> if (liked) like() else pass()
            is EventItem -> if (liked) wouldGo() else notInterested()
        }
    }

    fun dismissMatch() {
        // Read before the update: if a like emptied the deck, updateFeed skipped loadMore while
        // awaitingLikeResult was true, so the reload happens here.
        val wasEmpty = _state.value.deck.isEmpty()
        _state.update { it.copy(match = null, awaitingLikeResult = false) }
        if (wasEmpty) {
            loadMore()
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            // The loading flag is raised only for an empty deck, so a refill behind visible cards
            // shows no spinner.
            if (_state.value.deck.isEmpty()) {
                _state.update { it.copy(isLoading = true, error = null) }
            }
            runCatching { loadUsers() }
                .onFailure { error ->
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "Не удалось загрузить ленту",
                            isActing = false
                        )
                    }
                    // The reason is cut to 80 characters; a null message logs an empty reason.
                    logEvent("feed_error", mapOf("source" to "users", "reason" to error.message.orEmpty().take(80)))
                }
        }
    }

    internal suspend fun loadUsers() {
        // The response replaces the whole deck rather than being appended to it.
        val response = matchingApi.getUsers()
        val profiles = response.users
            .map(::PersonItem)
            .filter { item ->
                val userId = item.card.userId
                // Example: users a, blank, b, a with b hidden give the deck a alone; distinctBy
                // then drops the second a.
                userId.isNotBlank() && userId !in hiddenUserIds
            }
            .distinctBy { it.card.userId }
        val finalItems = profiles
        _state.update {
            it.copy(
                isLoading = false,
                deck = finalItems,
                error = null,
                isActing = false,
                feedSource = FeedSource.MatchingFallback
            )
        }
        logEvent("feed_loaded", mapOf("source" to "matching", "count" to finalItems.size.toString()))
    }

    internal fun updateFeed(item: FeedItem, awaitingLikeResult: Boolean) {
        // filterFeed also records the handled id as hidden before it builds the new deck.
        val nextDeck = filterFeed(item)
        _state.update {
            it.copy(
                deck = nextDeck,
                isActing = false,
                awaitingLikeResult = awaitingLikeResult
            )
        }
        // No reload while a like result is awaited; the deck then stays empty until dismissMatch
        // reloads it.
        if (nextDeck.isEmpty() && !awaitingLikeResult) {
            loadMore()
        }
    }

    /**
     * The hidden sets are updated first, so the isHidden pass below also drops the handled item;
     * blank ids are never recorded.
     */
    internal fun filterFeed(handledItem: FeedItem): List<FeedItem> {
        when (handledItem) {
            is EventItem -> {
                val eventId = handledItem.event.eventId
                if (eventId.isNotBlank()) hiddenEventIds += eventId
            }
            is PersonItem -> {
                val userId = handledItem.card.userId
                if (userId.isNotBlank()) hiddenUserIds += userId
            }
        }
        // Removes the handled item, anything hidden, then items with an equal key, keeping the
        // first.
        return _state.value.deck.filterNot { item ->
            when {
                handledItem is EventItem && item is EventItem ->
                    item.event.eventId == handledItem.event.eventId && handledItem.event.eventId.isNotBlank()
                handledItem is PersonItem && item is PersonItem ->
                    item.card.userId == handledItem.card.userId && handledItem.card.userId.isNotBlank()
                else -> false
            }
        }
            .filterNot(::isHidden)
            .distinctBy { it.key }
    }

    /**
     * An event also counts as hidden once myReaction holds a non-blank value; a person with a
     * blank id is always hidden.
     */
    internal fun isHidden(item: FeedItem): Boolean {
        return when (item) {
            is EventItem -> item.event.eventId in hiddenEventIds ||
                !item.event.myReaction.isNullOrBlank()
            is PersonItem -> item.card.userId.isBlank() || item.card.userId in hiddenUserIds
        }
    }

    internal fun logEvent(name: String, params: Map<String, String>) {
        analytics?.track(name, params)
    }

    /** Reloads the deck: the mixed feed of people and events, or the people only (see FeedLoadContinuation). */
    fun load() {
        viewModelScope.launch { FeedLoadContinuation(this@MatchingFeedViewModel) }
    }

    /** Puts the last passed card back on top; a like since then has discarded it. */
    fun undoPass() {
        val passed = pendingPass ?: return
        // Cleared first, so a second undo does nothing.
        pendingPass = null
        // Un-hidden so that later filterFeed and loadUsers calls keep the restored card.
        hiddenUserIds.remove(passed.card.userId)
        // Prepended, so it becomes the top card again; the undo offer is cleared in state as well.
        _state.update { it.copy(deck = listOf(passed) + it.deck, undo = null) }
        logEvent("undo_pass", mapOf("user_id" to passed.card.userId))
    }

    fun dismissError() {
        _state.update { it.copy(actionError = null) }
    }

    /** Sends the note typed in the super-like sheet to the top card's person. */
    fun sendSuperLike() {
        val top = _state.value.deck.firstOrNull() as? PersonItem ?: return
        val userId = top.card.userId
        if (userId.isBlank()) {
            _state.update { it.copy(actionError = "Профиль недоступен") }
            return
        }
        // A note already on its way is not sent twice.
        if (_state.value.isActing) return
        // Trimmed, so a note made only of spaces gets the same error as an empty one.
        val note = _state.value.superLikeMessage.trim()
        if (note.isBlank()) {
            _state.update { it.copy(actionError = "Напиши текст записки") }
            return
        }
        // The send runs in SendSuperLikeCoroutine, which is given this model, the user id, the
        // note and the top card.
        viewModelScope.launch(block = SendSuperLikeCoroutine(this, userId, note, top))
    }
}
