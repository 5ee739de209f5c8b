/*
 * Serializable location filter given by a position, a city id or a city name; each may be absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * City fields use snake_case keys, and missing keys decode to null.
 */
@Serializable
data class LocationFilterDto(
    val position: GeoPositionDto? = null,
    @SerialName("city_id") val cityId: String? = null,
    @SerialName("city_name") val cityName: String? = null,
)
