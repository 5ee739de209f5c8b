package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One location fix sent with a geo ping. */
@Serializable
data class GeoPointBody(
    val lat: String,
    val lon: String,
    @SerialName("accuracy_m") val accuracyM: Double,
    @SerialName("recorded_at") val recordedAt: String,
)
