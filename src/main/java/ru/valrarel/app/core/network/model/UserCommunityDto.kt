/*
 * Describes one community of a user; every field except communityId has a default, so only that
 * key must be present in the JSON.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCommunityDto(
    @SerialName("community_id")
    val communityId: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("icon_url")
    val iconUrl: String? = null,
    @SerialName("invite_link")
    val inviteLink: String? = null,
    @SerialName("is_closed")
    val isClosed: Boolean = false,
    @SerialName("is_visible")
    val isVisible: Boolean = true,
    @SerialName("participants_count")
    val participantsCount: Int = 0,
)
