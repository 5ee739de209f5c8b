/*
 * Decodes a feed payload; an absent items key gives an empty list.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class FeedResponseDto(
    val items: List<FeedItemDto> = emptyList(),
)
