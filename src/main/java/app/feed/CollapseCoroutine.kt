/*
 * Slides the offset to minus 420 pixels in dp, resets it to zero, then calls notInterested.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import app.animation.FloatOffsetState

internal suspend fun collapseCoroutine(density: Density, anim: Animatable<Float, AnimationVector1D>, vm: MatchingFeedViewModel, target: FloatOffsetState) {
    // At density 2, 420 px is 210 dp, so the end value is -210.
    anim.animateOffset(target, -with(density) { 420.toDp().value }, false)
    anim.snapTo(0f)
    target.setOffset(0f)
    vm.notInterested()
}
