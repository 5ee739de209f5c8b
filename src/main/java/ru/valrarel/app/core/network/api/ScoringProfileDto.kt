/*
 * Decodes a scoring profile from snake_case trust_tier and overall_score keys. Any absent field
 * becomes null or an empty list instead of failing.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoringProfileDto(
    @SerialName("trust_tier") val trustTier: String? = null,
    @SerialName("overall_score") val overallScore: Int? = null,
    val checks: List<ScoringCheckItemDto> = emptyList(),
    val badges: List<String> = emptyList(),
)
