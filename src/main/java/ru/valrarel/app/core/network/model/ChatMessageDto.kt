package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Одно сообщение чата; batch_id и number задают его место в истории. */
@Serializable
data class ChatMessageDto(
    @SerialName("chat_id") val chatId: String? = null,
    @SerialName("batch_id") val batchId: String? = null,
    val number: Int? = null,
    @SerialName("sender_id") val senderId: String? = null,
    val text: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
