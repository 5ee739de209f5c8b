/*
 * Decoded new-pair entry whose fields all default to null, so any key may be absent, with
 * snake_case keys mapped through SerialName.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewPairDto(
    @SerialName("chat_id") val chatId: String? = null,
    val user: ChatUserDto? = null,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("photo_preview_url") val photoPreviewUrl: String? = null,
)
