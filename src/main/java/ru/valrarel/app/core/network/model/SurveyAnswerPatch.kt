/*
 * Serializable question-and-answer id pair; with no defaults, decoding fails when either key is
 * missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerPatch(
    @kotlinx.serialization.SerialName("question_id") val questionId: String,
    @kotlinx.serialization.SerialName("answer_id") val answerId: String,
)
