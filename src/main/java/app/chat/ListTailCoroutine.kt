/*
 * Passes the index of the last message in the current thread state to pager.f. An empty message
 * list makes no call.
 */
package app.chat

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import o0.f

class ListTailCoroutine(
    val pager: o0.w_2,
    val state: State<ChatThreadUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tail = state.value.messages
        if (tail.isNotEmpty()) {
            pager.f(tail.size - 1)
        }
    }
}
