package app.chat

import app.ui.scrollBy

suspend fun RefreshLambda2(state: RefreshState) {
    // Limit 300, position 120 scrolls 180; position beyond limit gives negative delta.
    val target = state.limit.get()
    // Scroll by the remaining distance between the current position and the limit.
    scrollBy(state, target - state.position.get())
}
