/*
 * Holds one chat message: its text, ownership, delivery state, batch and number, plus the text and
 * name of any replied-to message.
 */
package app.profile

data class ChatMessageRow(
    val id: String,
    val text: String,
    val isMine: Boolean,
    val createdAt: String? = null,
    val isPending: Boolean = false,
    /** Отправка сообщения не удалась. */
    val isFailed: Boolean = false,
    val batchId: String,
    val number: Int,
    val replyToText: String?,
    val replyToName: String?,
    /** Моё сообщение прочитано собеседником. */
    val isReadByPeer: Boolean = false,
)
