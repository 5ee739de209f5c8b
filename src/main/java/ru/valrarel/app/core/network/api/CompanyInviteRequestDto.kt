/*
 * Serializable request body for inviting a list of users to one event.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only message has a default.
 */
@Serializable
data class CompanyInviteRequestDto(
    @SerialName("event_id") val eventId: String,
    @SerialName("user_ids") val userIds: List<String>,
    @SerialName("message") val message: String? = null,
)
