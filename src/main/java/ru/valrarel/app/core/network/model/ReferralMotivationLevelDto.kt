/*
 * Holds one element of the motivation_program list, pairing invitations_count with days; absent
 * keys decode as 0.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralMotivationLevelDto(
    @SerialName("invitations_count") val invitationsCount: Int = 0,
    val days: Int = 0,
)
