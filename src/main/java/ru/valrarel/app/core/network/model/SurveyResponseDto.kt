/*
 * Holds the survey steps decoded from the server, and an absent steps field yields an empty list.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseDto(
    val steps: List<SurveyStepDto> = emptyList(),
)
