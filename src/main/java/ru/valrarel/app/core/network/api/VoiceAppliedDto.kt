/*
 * Holds a voice result: survey_draft keeps each key's raw JSON value, uninterpreted here, and both
 * fields are null when absent.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class VoiceAppliedDto(
    @SerialName("survey_draft") val surveyDraft: Map<String, JsonElement>? = null,
    @SerialName("hint") val hint: String? = null,
)
