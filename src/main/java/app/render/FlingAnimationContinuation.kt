/*
 * Animates offsetAnimatable frame by frame through withFrameMillis, writes each value through
 * setAnimValue, and calls settleSwipe after each coasting step; it returns only once the offset
 * has reached zero.
 */
package app.render

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import app.ui.components.consumeOffsetSteps as settleSwipe
import app.ui.components.setOffset as setAnimValue
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sign

/**
 * Lets the offset coast with the fling velocity until it drops to 80 px/s,
 * steps once when the offset is past half of [snapDistance], then eases the
 * offset back to zero over 180 ms.
 */
class FlingAnimationContinuation(
    private val velocity: Float,
    private val snapDistance: Float,
    private val offsetAnimatable: MutableFloatState,
    private val onSnapState: MutableState<((Int) -> Unit)?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Speed is capped at ±6000 px/s, and a fling at or below 80 px/s skips coasting entirely.
        var speed = velocity.coerceIn(-6000f, 6000f)
        var lastFrame = withFrameMillis { it }

        if (abs(speed) > 80f) {
            do {
                val frame = withFrameMillis { it }
                // The frame gap is converted to seconds and capped at 64 ms, so a stalled frame
                // cannot cause a large jump.
                val t = (frame - lastFrame).coerceAtMost(64L) / 1000f
                val dX = speed * t
                setAnimValue(offsetAnimatable, dX + offsetAnimatable.floatValue)
                settleSwipe(snapDistance, offsetAnimatable, onSnapState)
                // Speed decays exponentially, by about 0.92× per 16 ms frame, so 6000 px/s falls
                // below 80 in roughly 0.86 s.
                speed *= exp((-5f * t).toDouble()).toFloat()
                lastFrame = frame
            } while (abs(speed) > 80f)
        }

        val shake = offsetAnimatable
        if (abs(shake.floatValue) > snapDistance / 2f) {
            val snapCb = onSnapState.value
            // A positive offset reports -1 and a negative one reports +1; for example, an offset
            // of 70 with a snapDistance of 100 becomes -30.
            snapCb?.invoke(if (shake.floatValue > 0f) -1 else 1)
            val newJ = shake.floatValue - sign(shake.floatValue) * snapDistance
            setAnimValue(offsetAnimatable, newJ)
        }

        val startOffset = shake.floatValue
        val startTime = withFrameMillis { it }
        while (true) {
            val elapsed = withFrameMillis { it }
            val progress = ((elapsed - startTime) / 180f).coerceIn(0f, 1f)
            // This is a quadratic ease-out: at half time (90 ms) the offset is already down to 25%
            // of its starting value.
            val eased = 1f - (1f - progress) * (1f - progress)
            setAnimValue(offsetAnimatable, (1f - eased) * startOffset)
            if (progress >= 1f) break
        }
        setAnimValue(offsetAnimatable, 0f)
    }
}
