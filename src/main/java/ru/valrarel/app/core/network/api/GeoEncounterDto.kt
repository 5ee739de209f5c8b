/*
 * Decodes one encounter record: other user id, source, first and last seen times, proximity and
 * count.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be missing.
 */
@Serializable
data class GeoEncounterDto(
    @SerialName("encounter_id") val encounterId: String? = null,
    @SerialName("other_user_id") val otherUserId: String? = null,
    val source: String? = null,
    @SerialName("first_seen_at") val firstSeenAt: String? = null,
    @SerialName("last_seen_at") val lastSeenAt: String? = null,
    @SerialName("proximity_m") val proximityM: Double? = null,
    val count: Int? = null,
)
