package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Dp

// The forms in which the swipe coroutines (CollapseCoroutine, RevealCoroutine, SlideIn/SlideOutCoroutine,
// FeedSwipeAnimation, PanelRevealer) call the feed's swipe helpers animateSwipe and setOffset.

/** animateSwipe, with the animatable as receiver. */
suspend fun Animatable<Float, AnimationVector1D>.animateOffset(offset: MutableFloatState, target: Float, springBack: Boolean) =
    animateSwipe(this, offset, target, springBack)

/** animateSwipe to a target in dp (as a number of pixels). */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable<Float, *>.animateSwipe(offset: MutableFloatState, target: Dp, isLeft: Boolean) =
    animateSwipe(this as Animatable<Float, AnimationVector1D>, offset, target.value, isLeft)

/** setOffset, with the state as receiver. */
fun MutableFloatState.setOffset(value: Float) = app.ui.components.setOffset(this, value)
