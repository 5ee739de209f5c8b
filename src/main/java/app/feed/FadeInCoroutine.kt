/*
 * Suspends until the value reaches 1 over 300 ms with fast-out-slow-in easing.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun fadeInCoroutine(anim: Animatable<Float, AnimationVector1D>) {
    anim.animateTo(1f, tween(durationMillis = 300, easing = FastOutSlowInEasing))
}
