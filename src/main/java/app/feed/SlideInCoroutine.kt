/*
 * Slides the offset to plus 420 pixels in dp, resets it to zero, then calls like.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import app.animation.FloatOffsetState

internal suspend fun slideInCoroutine(density: Density, anim: Animatable<Float, AnimationVector1D>, vm: MatchingFeedViewModel, target: FloatOffsetState) {
    anim.animateOffset(target, with(density) { 420.toDp().value }, false)
    anim.snapTo(0f)
    // Both values are back at zero before the view model call.
    target.setOffset(0f)
    vm.like()
}
