/*
 * Stops the swipe animation and snaps it and the shared offset to zero, then clears the view
 * model's acting flag. It then logs a feed_item_shown event for whichever card is now first in the
 * deck, sending the user id for a person card or the event id for an event card.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update
import app.feed.MatchingFeedViewModel as FeedViewModel
import app.ui.components.setOffset

suspend fun feedItemShownTracker(
    offsetXAnim: Animatable<Float, AnimationVector1D>,
    vm: FeedViewModel,
    offsetX: MutableFloatState,
    stateHolder: MutableState<FeedUiState>,
) {
    offsetXAnim.stop()
    offsetXAnim.snapTo(0f)
    setOffset(offsetX, 0f)
    val after = stateHolder.value.deck.firstOrNull()
    vm.state.update {
        it.copy(isActing = false)
    }
    when (after) {
        is PersonItem -> vm.logEvent(
            "feed_item_shown", mapOf(
                "item_type" to "person",
                "user_id" to after.card.userId
            )
        )
        is EventItem -> vm.logEvent(
            "feed_item_shown", mapOf(
                "item_type" to "event",
                "event_id" to after.event.eventId
            )
        )
        // An empty deck logs nothing.
        null -> Unit
    }
}
