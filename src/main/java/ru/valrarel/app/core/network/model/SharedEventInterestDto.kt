/*
 * Serializable event_id and title pair; both default to null, so decoding accepts input missing
 * either key.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharedEventInterestDto(
    @SerialName("event_id") val eventId: String? = null,
    @SerialName("title") val title: String? = null,
)
