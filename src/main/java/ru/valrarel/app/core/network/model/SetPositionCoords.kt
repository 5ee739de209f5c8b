/*
 * Serializable coordinate pair whose lat and long are carried as strings, not numbers.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SetPositionCoords(
    val lat: String,
    val long: String,
)
