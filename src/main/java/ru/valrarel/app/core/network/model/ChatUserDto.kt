package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Собеседник в чате или новой паре. Missing ids and names decode to "". */
@Serializable
data class ChatUserDto(
    @SerialName("user_id") val userId: String = "",
    @SerialName("first_name") val firstName: String = "",
    @SerialName("photo_preview_url") val photo: String? = null,
    @SerialName("is_online") val isOnline: Boolean? = null,
)
