package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Список комьюнити: { all_communities: [...] }
 */
@Serializable
data class CommunitiesResponseDto(
    @SerialName("all_communities") val allCommunities: List<CommunityDto>? = null,
)
