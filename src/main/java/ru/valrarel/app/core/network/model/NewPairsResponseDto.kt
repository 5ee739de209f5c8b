/*
 * Accepts pair lists under either the new_pairs or the pairs key, and each list stays null when
 * its key is missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewPairsResponseDto(
    @SerialName("new_pairs") val newPairs: List<NewPairDto>? = null,
    val pairs: List<NewPairDto>? = null,
)
