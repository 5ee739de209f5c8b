/*
 * Serializable survey question holding a required id and an answer that defaults to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSurveyQuestionDto(
    val id: String,
    val answer: ProfileSurveyAnswerDto? = null,
)
