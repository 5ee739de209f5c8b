/*
 * Carries a length and an expand flag read from is_expand; when a field is missing, they default
 * to 10 and false.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RadiusFilterDto(
    val length: Int? = 10,
    @SerialName("is_expand") val isExpand: Boolean? = false,
)
