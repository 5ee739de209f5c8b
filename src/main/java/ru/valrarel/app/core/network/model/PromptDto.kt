/*
 * Serializable prompt with a required id; order and title take defaults when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PromptDto(
    val id: String,
    val order: Int = 0,
    val title: String = "",
)
