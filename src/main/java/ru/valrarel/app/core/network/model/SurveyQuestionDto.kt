/*
 * Serializable survey question that nests its answer as SurveyAnswerComponentDto.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/**
 * Only id must be present; a missing title becomes empty, required becomes true, and description
 * and answer become null.
 */
@Serializable
data class SurveyQuestionDto(
    @kotlinx.serialization.SerialName("id") val id: String,
    @kotlinx.serialization.SerialName("title") val title: String = "",
    @kotlinx.serialization.SerialName("description") val description: String? = null,
    @kotlinx.serialization.SerialName("required") val required: Boolean = true,
    @kotlinx.serialization.SerialName("answer") val answer: SurveyAnswerComponentDto? = null,
)
