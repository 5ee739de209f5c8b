/*
 * Serializable ping request carrying points; source defaults to "gps" unless set explicitly.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class GeoPingBody(
    val source: String = "gps",
    val points: List<GeoPointBody>,
)
