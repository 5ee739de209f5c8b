/*
 * Holds a serializable survey answer whose options default to an empty list, never null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSurveyAnswerDto(
    val type: String? = null,
    val options: List<ProfileSurveyOptionDto> = emptyList(),
)
