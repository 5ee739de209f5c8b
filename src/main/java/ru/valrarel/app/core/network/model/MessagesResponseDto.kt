/*
 * Holds decoded chat messages, and a missing messages key yields an empty list.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MessagesResponseDto(
    val messages: List<ChatMessageDto> = emptyList(),
)
