package app.feed

import app.animation.FloatAnimatable
import app.animation.FloatOffsetState

internal suspend fun FeedSwipeAnimation(
    forward: Boolean,
    distance: Float,
    animatable: FloatAnimatable,
    item: FeedItem,
    viewModel: MatchingFeedViewModel,
    offset: FloatOffsetState,
) {
    // Backward swipes move by the negated distance.
    val target = if (forward) distance else -distance
    animateSwipe(animatable, offset, target, false)
    // The card is reset to zero at once, before the view model records the choice.
    animatable.snapTo(0f)
    offset.setOffset(0f)
    when (item) {
        is PersonItem -> if (forward) viewModel.like() else viewModel.pass()
        is EventItem -> if (forward) viewModel.wouldGo() else viewModel.notInterested()
    }
}
