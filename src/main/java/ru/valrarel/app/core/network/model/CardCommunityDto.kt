package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Сообщество, показанное в анкете. */
@Serializable
data class CardCommunityDto(
    @SerialName("community_id") val communityId: String,
    val name: String = "",
    @SerialName("icon_url") val iconUrl: String? = null,
)
