/*
 * Serializable reaction record whose fields all default to null when absent, with snake_case keys
 * mapped via SerialName.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventReactionResponseDto(
    @SerialName("event_id") val eventId: String? = null,
    val reaction: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
