/*
 * Wraps the list of prompt categories; an absent categories field decodes as empty.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PromptsResponseDto(
    val categories: List<PromptsCategoryDto> = emptyList(),
)
