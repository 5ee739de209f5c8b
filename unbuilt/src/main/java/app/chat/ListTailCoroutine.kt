package app.chat

import androidx.compose.runtime.MutableState

class ListTailCoroutine(
    val pager: o0.w_2,
    val state: MutableState<ChatThreadUiState>,
) : SuspendFunction0 {
    override suspend fun run() {
        val tail = state.value.messages
        // The last index is size - 1, so an empty list is skipped rather than passing -1.
        if (tail.isNotEmpty()) {
            pager.f(tail.size - 1)
        }
    }
}
