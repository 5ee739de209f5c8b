/*
 * Serializable holder for per-community filter options; the list may be absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CommunityFilterDto(
    val options: List<CommunityFilterOptionDto>? = null
)
