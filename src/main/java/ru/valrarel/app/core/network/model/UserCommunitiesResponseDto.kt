/*
 * Wraps a user's community list, which decodes as null rather than empty when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserCommunitiesResponseDto(
    val communities: List<UserCommunityDto>? = null,
)
