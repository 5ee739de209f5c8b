/*
 * Fills the lazy chat list in a fixed order: the intro hint, then one bubble per chat line, then
 * the thinking hint only when showTail is true.
 */
package app.voice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class ChatListContent(
    val items: List<ChatLine>,
    val showTail: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        scope.item {
            ChatHintItems.Intro(this)
        }
        val list = items
        scope.items(
            items = list,
            key = { line -> System.identityHashCode(line) },
            itemContent = { line -> ChatBubble(line) },
        )
        if (showTail) {
            scope.item {
                ChatHintItems.Thinking(this)
            }
        }
    }
}
