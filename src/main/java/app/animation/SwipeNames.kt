package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

// The names that the feed's swipe coroutines (app/feed: FeedSwipeAnimation, CollapseCoroutine, …) use.

typealias FloatAnimatable = Animatable<Float, AnimationVector1D>
typealias FloatOffsetState = MutableFloatState
