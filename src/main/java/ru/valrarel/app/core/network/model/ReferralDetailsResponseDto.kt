/*
 * Decodes referral details from JSON, with a default for every field: absent day counters read as
 * 0, an absent is_invited reads as false, and an absent referral summary or motivation program
 * reads as null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralDetailsResponseDto(
    @SerialName("deferred_days") val deferredDays: Int = 0,
    @SerialName("friend_days") val friendDays: Int = 0,
    @SerialName("invite_days") val inviteDays: Int = 0,
    @SerialName("is_invited") val isInvited: Boolean = false,
    @SerialName("referral_summary") val referralSummary: ReferralSummaryDto? = null,
    @SerialName("motivation_program") val motivationProgram: List<ReferralMotivationLevelDto>? = null,
)
