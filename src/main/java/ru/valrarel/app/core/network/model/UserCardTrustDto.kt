/*
 * Holds a user's trust data and derives a verified flag and a display label from the tier and the
 * score.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCardTrustDto(
    @SerialName("trust_tier")
    val trustTier: String? = null,
    @SerialName("overall_score")
    val overallScore: Int? = null,
    val badges: List<String> = emptyList(),
) {
    /**
     * Tier "Unverified" with score 0 gives false, while score 5 gives true whatever the tier.
     */
    val isVerified: Boolean
        get() = (overallScore ?: 0) > 0 || trustTier?.lowercase().orEmpty().let { it.isNotEmpty() && it != "unverified" }

    /**
     * Tier matching ignores case, and an unknown tier with score 7 gives "Trust · 7".
     */
    val trustLabel: String
        get() = when (trustTier?.lowercase()) {
            "high" -> "Trust · high"
            "elevated" -> "Trust · +"
            "basic" -> "Trust"
            else -> overallScore?.let { "Trust · $it" } ?: "Trust"
        }
}
