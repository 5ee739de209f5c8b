package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventLocationDto(
    @SerialName("lat") val lat: String? = null,
    @SerialName("long") val long: String? = null,
    @SerialName("city_name") val cityName: String? = null,
    val address: String? = null,
) {
    /**
     * Nulls and blanks are skipped, so only a city gives "Moscow"; null when both are blank.
     */
    fun formatLocation(): String? =
        listOfNotNull(cityName, address).filter { it.isNotBlank() }.joinToString(", ").ifBlank { null }
}
