/*
 * Serializable ping reply; absent counts decode as null, and newEncounters maps to the
 * new_encounters key.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoPingResponseDto(
    val accepted: Int? = null,
    @SerialName("new_encounters")
    val newEncounters: Int? = null,
)
