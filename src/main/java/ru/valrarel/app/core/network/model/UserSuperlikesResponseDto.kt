package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response DTO for the user's superlikes.
 *
 * Note: Backend uses snake_case, we use @SerialName to map to camelCase
 */
@Serializable
data class UserSuperlikesResponseDto(
    @SerialName("love_notes")
    val loveNotes: List<SuperLikeDetailsDto>? = null,
    @SerialName("unread_count")
    val unreadCount: Int? = null
)
