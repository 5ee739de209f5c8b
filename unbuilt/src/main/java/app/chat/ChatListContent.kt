package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun LazyListScope.ChatListContent(chatState: ChatsUiState, callbacks: ChatListCallbacks, showHeader: Boolean, showFooter: Boolean, isReadOnly: Boolean, shape: I1.b_2, colors: w1.I_2, dialogState: MutableState<Boolean>, rulesBannerVisible: State<Boolean>, headerState: MutableState<Boolean>) {
    item {
        PairsListItem(dialogState = dialogState, headerState = headerState, rulesBannerVisible = rulesBannerVisible, shape = shape, uiState = chatState, callbacks = callbacks, colors = colors, showHeader = showHeader, showFooter = showFooter, isReadOnly = isReadOnly)
    }
    // While the header is shown outside read-only mode, five fixed placeholder rows are shown
    // instead of chats.
    if (showHeader && !isReadOnly) {
        // Fixed number of placeholder rows.
        items(5) {
            ChatListItemPlaceholder()
        }
    } else {
        // When the header is shown in read-only mode, no chat rows are emitted.
        if (!showHeader) {
            items(chatState.chats.size) { index ->
                ChatListItem(uiState = chatState, callbacks = callbacks, index = index, shape = shape, colors = colors)
            }
        }
    }
    // Read-only mode leaves out the footer.
    if (!isReadOnly) {
        item {
            ChatListFooter()
        }
    }
}
