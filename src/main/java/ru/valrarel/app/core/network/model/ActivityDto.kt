/*
 * Maps the JSON keys is_online and last_visit to nullable fields, which stay null when the keys
 * are absent; lastVisit is kept as a raw string.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityDto(
    @SerialName("is_online") val isOnline: Boolean? = null,
    @SerialName("last_visit") val lastVisit: String? = null,
)
