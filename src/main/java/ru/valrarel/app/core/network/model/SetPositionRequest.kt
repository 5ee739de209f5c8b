/*
 * Request body with an optional city_id and optional coordinates, both defaulting to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetPositionRequest(
    @SerialName("city_id") val cityId: String? = null,
    val position: SetPositionCoords? = null,
)
