package i0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

// The compose-animation-core names that the app's compiled-form Kotlin uses.

typealias e_2 = Animatable<Float, AnimationVector1D>

object B_2 {
    val a: Easing = FastOutSlowInEasing
}

object f_2 {
    /** tween; [mask] bit 1 leaves the delay, bit 2 the easing at its default. */
    fun <T> o(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}
