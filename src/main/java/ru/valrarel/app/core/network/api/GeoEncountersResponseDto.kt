/*
 * Serializable response holding encounters; an absent encounters field decodes to an empty list.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class GeoEncountersResponseDto(
    val encounters: List<GeoEncounterDto> = emptyList(),
)
