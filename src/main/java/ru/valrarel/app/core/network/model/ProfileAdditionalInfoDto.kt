/*
 * Holds optional extra profile details for serialization; every field defaults to null, so JSON
 * with missing keys still decodes.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to the camelCase properties.
 */
@Serializable
data class ProfileAdditionalInfoDto(
    val bio: String? = null,
    val job: String? = null,
    @SerialName("green_flags") val greenFlags: List<String>? = null,
    @SerialName("red_flags") val redFlags: List<String>? = null,
    @SerialName("prompt_answers") val promptAnswers: List<ProfilePromptAnswerDto>? = null,
)
