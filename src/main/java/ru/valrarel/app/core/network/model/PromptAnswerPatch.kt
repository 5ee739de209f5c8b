/*
 * Serializable pair of a required id and a required string value.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PromptAnswerPatch(
    val id: String,
    val value: String,
)
