package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Собеседник в чате или новой паре. */
@Serializable
data class ChatUserDto(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("photo_preview_url") val photo: String? = null,
    @SerialName("is_online") val isOnline: Boolean? = null,
)
