package app.chat

/**
 * Default instance starts loading chats, while pairsLoading starts false.
 */
data class ChatsUiState(
    val isLoading: Boolean = true,
    val chats: List<Chat> = emptyList(),
    val newPairs: List<Pair> = emptyList(),
    val error: String? = null,
    /** Chats where the peer is currently typing. */
    val typingChats: Set<Long> = emptySet(),
    val pairsLoading: Boolean = false
)
