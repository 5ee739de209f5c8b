/*
 * Carries min and max values defaulting to 18 and 99, plus an is_expand flag defaulting to false.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so an explicit JSON null replaces the default instead of failing
 * decoding.
 */
@Serializable data class AgeFilterDto(
    val min: Int? = 18,
    val max: Int? = 99,
    @SerialName("is_expand") val isExpand: Boolean? = false,
)
