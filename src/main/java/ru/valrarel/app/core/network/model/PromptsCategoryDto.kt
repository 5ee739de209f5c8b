/*
 * Decodes one named group of prompts; absent JSON fields become empty.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PromptsCategoryDto(
    val name: String = "",
    val prompts: List<PromptDto> = emptyList(),
)
