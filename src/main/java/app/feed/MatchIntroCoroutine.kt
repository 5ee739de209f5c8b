/*
 * Plays a staggered intro: background, then card, then text, each going from 0 to 1.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun matchIntroCoroutine(owner: CoroutineScope, bgAnim: Animatable<Float, AnimationVector1D>, cardAnim: Animatable<Float, AnimationVector1D>, textAnim: Animatable<Float, AnimationVector1D>) {
    // All three start at 0, so a replay begins from scratch.
    bgAnim.snapTo(0f)
    cardAnim.snapTo(0f)
    textAnim.snapTo(0f)
    delay(30)
    // This suspends until the spring settles, so the later delays count from then.
    bgAnim.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 1500f))
    delay(70)
    // The card fade runs in the owner scope without being awaited, so it overlaps the text.
    owner.launch { fadeInCoroutine(cardAnim) }
    delay(50)
    // The text starts 50 ms after the card fade and ends this function when it completes.
    textAnim.animateTo(1f, tween(durationMillis = 280, easing = FastOutSlowInEasing))
}
