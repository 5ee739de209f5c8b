/*
 * One community's filter flag, read from the JSON key community_id; value is false when missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityFilterOptionDto(
    @SerialName("community_id") val communityId: String,
    val value: Boolean = false
)
