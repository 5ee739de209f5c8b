/*
 * Serializable height range filter; when a key is absent from the JSON, min defaults to 70, max to
 * 250 and expansion to false.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeightFilterDto(
    val min: Int? = 70,
    val max: Int? = 250,
    @SerialName("is_expand")
    val isExpand: Boolean? = false
)
