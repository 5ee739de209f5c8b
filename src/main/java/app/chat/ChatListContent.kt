/*
 * Adds the chat tab's rows to a lazy list: one leading item, then a middle section and an optional
 * footer. showHeader and isReadOnly pick the middle section: five placeholders, the real chats, or
 * nothing.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density

internal fun LazyListScope.ChatListContent(chatState: ChatsTabState, callbacks: ChatListCallbacks, showHeader: Boolean, showFooter: Boolean, isReadOnly: Boolean, shape: Density, colors: TextMeasurer, dialogState: MutableState<Int>, rulesBannerVisible: State<Boolean>, headerState: MutableState<Float>) {
    item {
        PairsListItem(dialogState, headerState, rulesBannerVisible, shape, chatState, callbacks, colors, showHeader, showFooter, isReadOnly).invoke(this)
    }
    // With showHeader on and isReadOnly on, neither branch adds rows, so only the leading item is
    // shown.
    if (showHeader && !isReadOnly) {
        // Fixed number of placeholder rows.
        items(5) {
            ChatListItemPlaceholder()
        }
    } else {
        if (!showHeader) {
            // One row per entry in chatState.chats; ChatListItem reads its chat from the shared
            // state by index.
            items(chatState.chats.size) { index ->
                ChatListItem(uiState = chatState, callbacks = callbacks, index = index)
            }
        }
    }
    // The footer is left out in read-only mode.
    if (!isReadOnly) {
        item {
            ChatListFooter()
        }
    }
}
