package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/** GET /user-chats: the user's chats, newest message first. */
@Serializable
data class ChatsResponseDto(
    val chats: List<ChatDto> = emptyList(),
)
