/*
 * Serializable location with optional city and distance strings, null when the field is absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserLocationDto(
    val city: String? = null,
    val distance: String? = null
)
