/*
 * Serializable request body that sends matching filters plus an optional not_shown_user_ids list,
 * which defaults to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecalculateRequestDto(
    val filters: MatchingFiltersDto,
    @SerialName("not_shown_user_ids") val notShownUserIds: List<String>? = null,
)
