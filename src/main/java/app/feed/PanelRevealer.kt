/*
 * Likes the given person with a rightward swipe animation, then resets the card position. Unless
 * instant, it shows a pending notice carrying the person's name if one isn't already showing.
 */
package app.feed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import app.feed.PersonItem as FeedEntry

internal class PanelRevealer(
    private val person: FeedEntry,
    private val density: Density,
    private val animatedValue: Animatable<Float, *>,
    private val panel: MatchingFeedViewModel,
    private val instant: Boolean,
    private val offset: MutableFloatState,
    private val visibleState: MutableState<Boolean>,
    private val pendingState: MutableState<String>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = person.card.displayName
        // 420 is taken as pixels and converted to dp for the swipe distance.
        val w = with(density) { 420.toDp() }
        animatedValue.animateSwipe(offset, w, isLeft = false)
        // Both the animatable and the offset go back to zero so the next card starts centred.
        animatedValue.snapTo(0f)
        offset.value = 0f
        panel.like()
        // When the notice is already visible, the pending name is left as it was.
        if (!instant && !visibleState.value){
            visibleState.value = true
            pendingState.value = name
        }
    }
}
