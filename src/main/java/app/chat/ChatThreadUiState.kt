package app.chat

import app.network.SocketState
import app.profile.ChatMessageRow

/**
 * Snapshot of one chat thread. peerLastReadBatch and peerLastReadNumber are always updated
 * together and mark the peer's read position.
 */
data class ChatThreadUiState(
    val isLoading: Boolean,
    val messages: List<ChatMessageRow>,
    val inputText: String,
    val error: String?,
    /** Thread socket phase. */
    val socketState: SocketState,
    /** The message being replied to, or null. */
    val replyTo: ChatMessageRow?,
    /** True while the peer is typing. */
    val peerTyping: Boolean,
    /** The batch the peer marked as read (set-last-read). */
    val peerLastReadBatch: String?,
    val peerLastReadNumber: Int,
)
