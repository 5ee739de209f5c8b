package app.chat

import androidx.compose.foundation.ScrollState as RefreshState
import androidx.compose.foundation.gestures.scrollBy

suspend fun RefreshLambda2(state: RefreshState) {
    // Limit 300, position 120 scrolls 180; position beyond limit gives negative delta.
    val target = state.maxValue
    // Scroll by the remaining distance between the current position and the limit.
    state.scrollBy((target - state.value).toFloat())
}
