package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Объект с массивом лайков.
 */
@Serializable
data class UserLikesResponseDto(
    @SerialName("likes")            val likes: List<LikeDetailsDto>? = null,
    @SerialName("timer_expires_at") val timerExpiresAt: String? = null
)
