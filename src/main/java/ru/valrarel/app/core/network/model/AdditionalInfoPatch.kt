/*
 * Serializes optional bio and job text, two string-flag lists and prompt answers, mapping
 * snake_case JSON keys to camelCase properties.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three lists default to empty, so missing keys decode as empty lists rather than null.
 */
@Serializable data class AdditionalInfoPatch(
    val bio: String? = null,
    val job: String? = null,
    @SerialName("green_flags") val greenFlags: List<String> = emptyList(),
    @SerialName("red_flags") val redFlags: List<String> = emptyList(),
    @SerialName("prompt_answers") val promptAnswers: List<PromptAnswerPatch> = emptyList(),
)
