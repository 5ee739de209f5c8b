/*
 * Decodes an FAQ response body, yielding an empty question list when the "questions" key is
 * absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqResponseDto(
    val questions: List<FaqItemDto> = emptyList(),
)
