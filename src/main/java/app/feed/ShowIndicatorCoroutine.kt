/*
 * Calls animateOffset with zero and true, suspending until that animation returns.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.animation.FloatOffsetState

internal suspend fun showIndicatorCoroutine(anim: Animatable<Float, AnimationVector1D>, target: FloatOffsetState) {
    anim.animateOffset(target, 0f, true)
}
