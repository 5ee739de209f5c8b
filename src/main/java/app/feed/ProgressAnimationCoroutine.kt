/*
 * Drives one Animatable as a looping stepped progress indicator. It returns only when its
 * coroutine is cancelled, which both animateTo and delay observe.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

// Steps the progress through quarters with pauses between steps, then restarts from zero.
suspend fun ProgressAnimationCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    while (true) {
        // Jumps from 1 back to 0 without animating, so each cycle visibly restarts from empty.
        animatable.snapTo(0f)
        animatable.animateTo(0.25f, tween(durationMillis = 420, easing = FastOutSlowInEasing))
        delay(280)
        animatable.animateTo(0.5f, tween(durationMillis = 360, easing = FastOutSlowInEasing))
        delay(220)
        animatable.animateTo(0.75f, tween(durationMillis = 420, easing = FastOutSlowInEasing))
        delay(280)
        animatable.animateTo(1f, tween(durationMillis = 360, easing = FastOutSlowInEasing))
        // One cycle takes 1560 ms of animation plus 1180 ms of pauses, 2740 ms in all.
        delay(400)
    }
}
