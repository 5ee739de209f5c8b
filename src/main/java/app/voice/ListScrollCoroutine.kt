/*
 * Animates the chat list to its last item when the chat-line state holds any lines. An empty list
 * leaves the scroll position unchanged.
 */
package app.voice

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ListScrollCoroutine(
    val listState: LazyListState,
    val label: MutableState<List<ChatLine>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val last = label.value
        if (last.isNotEmpty()) {
            listState.animateScrollToItem(index = label.value.lastIndex)
        }
    }
}
