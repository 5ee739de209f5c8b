/*
 * Serializable question-and-answer pair; a missing side decodes to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchingPromptDto(
    val question: String? = null,
    val answer: String? = null,
)
