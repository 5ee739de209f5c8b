/*
 * Serializable match summary mapping snake_case keys to chat id, first name and an optional photo
 * URL.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMatchInfoDto(
    @SerialName("chat_id") val chatId: String = "",
    @SerialName("first_name") val firstName: String = "",
    @SerialName("photo_url") val photoUrl: String? = null
)
