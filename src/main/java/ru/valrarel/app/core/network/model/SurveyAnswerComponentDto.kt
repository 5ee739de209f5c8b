/*
 * Kotlinx-serialization model for a survey answer: a type string plus three optional JSON objects,
 * kept raw so their inner shapes go unparsed.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to an empty type and three nulls.
 */
@Serializable
data class SurveyAnswerComponentDto(
    @kotlinx.serialization.SerialName("component_type") val componentType: String = "",
    @kotlinx.serialization.SerialName("single_choice") val singleChoice: kotlinx.serialization.json.JsonObject? = null,
    @kotlinx.serialization.SerialName("multiple_choice") val multipleChoice: kotlinx.serialization.json.JsonObject? = null,
    @kotlinx.serialization.SerialName("slider") val slider: kotlinx.serialization.json.JsonObject? = null,
)
