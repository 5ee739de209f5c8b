package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import app.network.ChatSocketClient
import app.profile.ChatMessageRow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.ChatMessageDto

/**
 * One open chat: its history, messages sent and received over the chat socket, and the partner's
 * read receipts. Opened with the chat's last message ([lastBatchId], [lastNumber]), which it marks
 * read. Positions in a chat are (batch id, number); batch ids sort in message order.
 */
class ChatThreadViewModel(
    val chatId: String,
    val peerName: String,
    val peerUserId: String?,
    val chatApi: ChatApi,
    val socket: ChatSocketClient,
    val lastBatchId: String?,
    val lastNumber: Int,
) : ViewModel() {
    /** The screen writes the input text and the reply target here directly. */
    val uiState = MutableStateFlow(
        ChatThreadUiState(
            isLoading = true,
            messages = emptyList(),
            inputText = "",
            error = null,
            socketState = socket.connectionStateFlow.value,
            replyTo = null,
            peerTyping = false,
            peerLastReadBatch = null,
            peerLastReadNumber = -1,
        ),
    )

    /** The signed-in user: a message or receipt with this sender_id is the user's own. */
    val currentUserId: String? get() = chatApi.userId

    init {
        viewModelScope.launch { socket.connectionStateFlow.collect(ChatSocketListener(this@ChatThreadViewModel, 0)) }
        viewModelScope.launch(block = ChatsLoadCollector(this))
        socket.connect()
        if (!lastBatchId.isNullOrBlank()) socket.sendLastRead(lastNumber, chatId, lastBatchId)
        viewModelScope.launch { loadHistory() }
    }

    private suspend fun loadHistory() {
        try {
            if (chatApi.userId == null) chatApi.refresh()
            val history = chatApi.messages(chatId).messages.map(::toRow)
            val lastRead = chatApi.lastRead(chatId)
            uiState.update { state ->
                // Messages that came over the socket while the history loaded stay after it.
                val later = state.messages.filter { row -> history.none { it.id == row.id } }
                val batch = state.peerLastReadBatch ?: lastRead.batchId
                val number = if (state.peerLastReadBatch != null) state.peerLastReadNumber else lastRead.number ?: -1
                state.copy(
                    isLoading = false,
                    error = null,
                    messages = applyLastRead(history + later, batch, number),
                    peerLastReadBatch = batch,
                    peerLastReadNumber = number,
                )
            }
        } catch (e: Exception) {
            uiState.update { it.copy(isLoading = false, error = e.message ?: "Не удалось загрузить сообщения") }
        }
    }

    private fun toRow(message: ChatMessageDto): ChatMessageRow {
        val reply = message.replyTo
        return ChatMessageRow(
            id = message.frontId ?: "${message.batchId}:${message.number}",
            text = message.text.orEmpty(),
            isMine = message.senderId == currentUserId,
            createdAt = message.createdAt,
            batchId = message.batchId.orEmpty(),
            number = message.number ?: 0,
            replyToText = reply?.text,
            replyToName = reply?.let { if (it.senderId == currentUserId) "Вы" else peerName },
        )
    }

    /** Marks the user's own messages up to the partner's read position (batchId, number) as read. */
    fun applyLastRead(messages: List<ChatMessageRow>, batchId: String?, number: Int): List<ChatMessageRow> {
        if (batchId.isNullOrBlank()) return messages
        return messages.map {
            if (it.isMine && !it.isReadByPeer && it.batchId.isNotBlank() && compare(it.batchId, it.number, batchId, number) <= 0) {
                it.copy(isReadByPeer = true)
            } else {
                it
            }
        }
    }

    companion object {
        /** True when the partner's read position in [state] is at or after the message (batchId, number). */
        fun isAfterLastRead(state: ChatThreadUiState, batchId: String, number: Int): Boolean {
            val readBatch = state.peerLastReadBatch ?: return false
            return batchId.isNotBlank() && compare(batchId, number, readBatch, state.peerLastReadNumber) <= 0
        }

        private fun compare(batchA: String, numberA: Int, batchB: String, numberB: Int): Int =
            batchA.compareTo(batchB).takeIf { it != 0 } ?: numberA.compareTo(numberB)
    }
}
