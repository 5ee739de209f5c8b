package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Одно сообщение чата; batch_id и number задают его место в истории. front_id is the id the
 * sender's app gave the message, reply_to the quoted message.
 */
@Serializable
data class ChatMessageDto(
    @SerialName("chat_id") val chatId: String? = null,
    @SerialName("batch_id") val batchId: String? = null,
    val number: Int? = null,
    @SerialName("sender_id") val senderId: String? = null,
    val text: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("front_id") val frontId: String? = null,
    @SerialName("reply_to") val replyTo: ChatReplyDto? = null,
)

/** The quoted message of a reply: its text and who wrote it. */
@Serializable
data class ChatReplyDto(
    val text: String? = null,
    @SerialName("sender_id") val senderId: String? = null,
)
