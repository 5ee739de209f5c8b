/*
 * Groups the age, height, radius, location and community filters into one serializable object; any
 * of them may be null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchingFiltersDto(
    val age: AgeFilterDto? = null,
    val height: HeightFilterDto? = null,
    val radius: RadiusFilterDto? = null,
    val location: LocationFilterDto? = null,
    val community: CommunityFilterDto? = null,
)
