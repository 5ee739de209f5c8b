package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A chat with a partner; the chat's id comes with its last message. */
@Serializable
data class ChatDto(
    val user: ChatUserDto = ChatUserDto(),
    @SerialName("last_message") val lastMessage: ChatMessageDto? = null,
)
