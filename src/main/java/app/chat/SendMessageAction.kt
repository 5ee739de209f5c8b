/*
 * Sends the trimmed draft from ChatThreadViewModel. It appends a pending row to the UI state,
 * clears the draft and the reply target, builds a send-text JSON payload and enqueues it on the
 * view model's socket. One random front id is shared by the pending row, the payload and the queue
 * entry. The reply data is read before the state update clears it. Afterwards, for a chat that is
 * not new and not already sending, it raises the sending and done flags, even when nothing was
 * sent.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.network.OutgoingMessage
import app.profile.ChatMessageRow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import java.util.UUID

class SendMessageAction(
    val viewModel: ChatThreadViewModel,
    val isNew: Boolean,
    val sendingState: MutableState<Boolean>,
    val doneState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A whitespace-only draft trims to empty, so no row is added and nothing is enqueued; only
        // the flag update at the end can run.
        val text = viewModel.uiState.value.inputText.trim()
        if (text.isNotEmpty()) {
            val frontId = UUID.randomUUID().toString()
            val quoted = viewModel.uiState.value.replyTo
            val replyToText = quoted?.text
            val replyToName = quoted?.let { if (it.isMine) "Вы" else viewModel.peerName }
            // Show the message as pending right away and clear the draft and the reply target.
            viewModel.uiState.update { state ->
                state.copy(
                    messages = state.messages + ChatMessageRow(
                        id = frontId,
                        batchId = "",
                        number = 0,
                        text = text,
                        isMine = true,
                        createdAt = null,
                        isPending = true,
                        replyToText = replyToText,
                        replyToName = replyToName,
                    ),
                    inputText = "",
                    replyTo = null,
                )
            }
            // reply_to is sent only when the quoted row has a non-blank batch id. Rows created by
            // this action have an empty batch id, so quoting a message that is still pending adds
            // no reply_to. The quoted front id is added only when it is not blank.
            val replyBatchId = quoted?.batchId?.takeIf { it.isNotBlank() }
            val replyFrontId = quoted?.id
            val replyNumber = if (replyBatchId != null) quoted?.number else null
            val payload = JSONObject().apply {
                put("type", "send-text")
                put("chat_id", viewModel.chatId)
                put("front_id", frontId)
                put("text", text)
                if (replyBatchId != null && replyNumber != null) {
                    put("reply_to", JSONObject().apply {
                        put("batch_id", replyBatchId)
                        put("number", replyNumber)
                        if (!replyFrontId.isNullOrBlank()) {
                            put("front_id", replyFrontId)
                        }
                    })
                }
            }.toString()
            viewModel.socket.enqueue(
                OutgoingMessage(
                    frontId = frontId,
                    payload = payload,
                    enqueuedAtMs = System.currentTimeMillis(),
                ),
            )
        }
        if (!isNew && !sendingState.value) {
            sendingState.value = true
            doneState.value = true
        }
    }
}
