package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User subscription DTO.
 */
@Serializable
data class UserSubscriptionDto(
    val status: String? = null,
    @SerialName("is_active")
    val isActive: Boolean? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null
)
