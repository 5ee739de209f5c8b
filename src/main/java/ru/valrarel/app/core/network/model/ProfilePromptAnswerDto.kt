/*
 * Holds one serializable prompt answer whose fields all default to null when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePromptAnswerDto(
    val id: String? = null,
    val value: String? = null,
    val text: String? = null,
)
