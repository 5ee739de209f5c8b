/*
 * Holds a referral summary decoded from snake_case JSON keys into three integers.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON decodes as 0.
 */
@Serializable
data class ReferralSummaryDto(
    @SerialName("invited_users") val invitedUsers: Int = 0,
    @SerialName("inviters_percent") val invitersPercent: Int = 0,
    @SerialName("total_days") val totalDays: Int = 0
)
