/*
 * Decodes a voice turn reply; every field is nullable and defaults to null, so JSON lacking any
 * key still decodes.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The survey_draft values stay as generic JsonElement trees.
 */
@Serializable
data class VoiceTurnResponseDto(
    @SerialName("session_id") val sessionId: String? = null,
    val status: String? = null,
    @SerialName("assistant_text") val assistantText: String? = null,
    @SerialName("is_complete") val isComplete: Boolean? = null,
    @SerialName("survey_draft") val surveyDraft: Map<String, JsonElement>? = null,
)
