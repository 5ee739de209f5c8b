/*
 * Routes one socket flow into the chat thread's UI state, chosen by the mode given at
 * construction: mode 0 stores each SocketState, and any other mode parses JSONObject events. A
 * send-text event for this chat becomes a message row that either replaces the row with the same
 * front id or is appended, and then read marks are reapplied from the stored peer position. A
 * set-last-read event from the peer stores that position and reapplies it to every row.
 */
package app.chat

import app.network.SocketState
import app.profile.ChatMessageRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import java.util.UUID

/**
 * Feeds the thread socket into [ChatThreadViewModel]'s UI state: mode 0 collects
 * [SocketState] changes, any other mode collects incoming JSON events.
 */
class ChatSocketListener(
    private val viewModel: ChatThreadViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * The casts below throw ClassCastException if the flow emits a type other than the one the
     * mode expects, so each listener must be attached to the matching flow.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val socketState = value as SocketState
                viewModel.uiState.update { it.copy(socketState = socketState) }
            }
            else -> {
                val payload = value as JSONObject
                val type = payload.optString("type")
                if (type == "send-text") {
                    if (payload.optString("chat_id") == viewModel.chatId) {
                        // When front_id is absent, a fresh random id is used, so the lookup below
                        // finds no row and the message is appended.
                        val frontId = payload.optString("front_id", UUID.randomUUID().toString())
                        val text = payload.optString("text")
                        val currentUserId = viewModel.currentUserId
                        val mine = payload.optString("sender_id") == currentUserId
                        val replyTo = payload.optJSONObject("reply_to")
                        val batchId = payload.optString("batch_id", "")
                        // Here number defaults to 0, unlike set-last-read, which defaults to -1.
                        val number = payload.optInt("number", 0)
                        viewModel.uiState.update { state ->
                            // An echo of a message we sent replaces its pending bubble in place.
                            val index = state.messages.indexOfFirst { it.id == frontId }
                            val createdAt = payload.optString("created_at").takeUnless { it.isBlank() }
                            val replyText = replyTo?.optString("text")?.takeUnless { it.isBlank() }
                            // The reply header shows a fixed label when the quoted message came
                            // from the current user and the peer's name otherwise. It is null when
                            // there is no reply_to.
                            val replyName =
                                if (replyTo != null) {
                                    if (replyTo.optString("sender_id") == currentUserId) "Вы" else viewModel.peerName
                                } else {
                                    null
                                }
                            // isMine is also true when a row with this front id already exists,
                            // whatever sender_id says.
                            val received =
                                ChatMessageRow(
                                    id = frontId,
                                    text = text,
                                    isMine = mine || index >= 0,
                                    createdAt = createdAt,
                                    isPending = false,
                                    batchId = batchId,
                                    number = number,
                                    replyToText = replyText,
                                    replyToName = replyName,
                                    isReadByPeer =
                                        ChatThreadViewModel.isAfterLastRead(state, batchId, number) &&
                                            (mine || index >= 0),
                                )
                            val messages = state.messages.toMutableList()
                            if (index >= 0) {
                                messages[index] = received
                            } else {
                                messages.add(received)
                            }
                            // Immediate read-ack for a peer message.
                            if (!mine && !batchId.isBlank()) {
                                viewModel.socket.sendLastRead(number, viewModel.chatId, batchId)
                            }
                            // The updated list goes through applyLastRead with the stored peer
                            // position, so a newly appended row gets its read mark recomputed.
                            state.copy(
                                messages =
                                    viewModel.applyLastRead(
                                        messages,
                                        state.peerLastReadBatch,
                                        state.peerLastReadNumber,
                                    ),
                            )
                        }
                    }
                } else if (type == "set-last-read" && payload.optString("chat_id") == viewModel.chatId) {
                    val batchId = payload.optString("batch_id")
                    // A missing number is stored as -1.
                    val number = payload.optInt("number", -1)
                    // Only the peer's read receipt advances our checkmarks; a self-echo is ignored.
                    if (payload.optString("sender_id") != viewModel.currentUserId) {
                        // A blank or missing batch id leaves the state unchanged.
                        if (!batchId.isBlank()) {
                            // Read marks and the stored peer position change in one update, and
                            // later send-text events reuse this position.
                            viewModel.uiState.update {
                                it.copy(
                                    messages = viewModel.applyLastRead(it.messages, batchId, number),
                                    peerLastReadBatch = batchId,
                                    peerLastReadNumber = number,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
