/*
 * Holds one community decoded from JSON under snake_case keys.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only community_id is required; a missing name, icon_url, participants_count or is_closed becomes
 * an empty string, null, zero or false.
 */
@Serializable
data class CommunityDto(
    @SerialName("community_id")      val communityId: String,
    @SerialName("name")              val name: String = "",
    @SerialName("icon_url")          val iconUrl: String? = null,
    @SerialName("participants_count") val participantsCount: Int = 0,
    @SerialName("is_closed")         val isClosed: Boolean = false,
)
