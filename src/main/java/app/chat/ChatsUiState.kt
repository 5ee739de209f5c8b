package app.chat

import ru.valrarel.app.core.network.model.ChatDto as Chat
import ru.valrarel.app.core.network.model.NewPairDto as Pair

/**
 * Default instance starts loading chats, while isInitialLoading starts false.
 */
data class ChatsUiState(
    val isLoading: Boolean = true,
    val chats: List<Chat> = emptyList(),
    val newPairs: List<Pair> = emptyList(),
    val error: String? = null,
    /** Chats where the peer is currently typing. */
    val typingChats: Set<Long> = emptySet(),
    val isInitialLoading: Boolean = false
)
