/*
 * Holds one company invite decoded from JSON: the event card, message, invited, accepted and
 * declined counts, a response string, creation time and sender.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a missing key decodes as null rather than failing.
 */
@Serializable
data class CompanyInviteItemDto(
    @SerialName("invite_id") val inviteId: String? = null,
    @SerialName("event") val event: EventCardDto? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("invited_count") val invitedCount: Int? = null,
    @SerialName("accepted_count") val acceptedCount: Int? = null,
    @SerialName("declined_count") val declinedCount: Int? = null,
    @SerialName("my_response") val myResponse: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("from_user_id") val fromUserId: String? = null,
    @SerialName("from_name") val fromName: String? = null,
)
