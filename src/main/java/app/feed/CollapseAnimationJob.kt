/*
 * Slides the card left by 420 px (taken as a dp value) with no spring-back, then snaps the
 * animation and the shared offset to zero for the next card, and only after that calls pass on the
 * view model.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import app.feed.MatchingFeedViewModel as FeedViewModel
import app.ui.components.setOffset

suspend fun collapseAnimationJob(
    density: Density,
    offsetXAnim: Animatable<Float, AnimationVector1D>,
    vm: FeedViewModel,
    offsetX: MutableFloatState,
) {
    animateSwipe(offsetXAnim, offsetX, -with(density) { 420.toDp().value }, springBack = false)
    offsetXAnim.snapTo(0f)
    setOffset(offsetX, 0f)
    vm.pass()
}
