/*
 * Slides the offset to minus 420 pixels in dp, resets it to zero, then calls pass.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import app.animation.FloatOffsetState

internal suspend fun slideOutCoroutine(density: Density, anim: Animatable<Float, AnimationVector1D>, vm: MatchingFeedViewModel, target: FloatOffsetState) {
    anim.animateOffset(target, -with(density) { 420.toDp().value }, false)
    anim.snapTo(0f)
    // Both values are back at zero before the view model call.
    target.setOffset(0f)
    vm.pass()
}
