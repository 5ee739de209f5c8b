/*
 * Serializable survey step; missing fields decode as step 0, shown, with no questions.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSurveyStepDto(
    val step: Int = 0,
    val show: Boolean = true,
    val questions: List<ProfileSurveyQuestionDto> = emptyList(),
)
