/*
 * Decodes a coordinate pair kept as strings, each null when its key is missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GeoPositionDto(
    val lat: String? = null,
    val long: String? = null,
)
