package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/**
 * Only step is required; missing fields give a visible, required step.
 */
@Serializable
data class SurveyStepDto(
    val step: Int,
    val title: String = "",
    val description: String? = null,
    val required: Boolean = true,
    val hidden: Boolean = false,
    val questions: List<SurveyQuestionDto> = emptyList(),
    // Whether this user has answered the step already.
    val completed: Boolean = false,
)
