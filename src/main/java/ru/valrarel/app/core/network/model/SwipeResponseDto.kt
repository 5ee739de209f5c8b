package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to a swipe or a feed reaction; a mutual like gives the match and its chat. */
@Serializable
data class SwipeResponseDto(
    @SerialName("is_match") val isMatch: Boolean = false,
    @SerialName("match_id") val matchId: String? = null,
    @SerialName("chat_room_id") val chatRoomId: String? = null,
)
