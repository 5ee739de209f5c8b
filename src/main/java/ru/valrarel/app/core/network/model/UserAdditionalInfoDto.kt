/*
 * Holds optional extra profile details that kotlinx.serialization converts to and from JSON.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes; the flag lists use the
 * snake_case keys green_flags and red_flags.
 */
@Serializable
data class UserAdditionalInfoDto(
    val bio: String? = null,
    val job: String? = null,
    val interests: List<String>? = null,
    val values: List<String>? = null,
    @SerialName("green_flags") val greenFlags: List<String>? = null,
    @SerialName("red_flags") val redFlags: List<String>? = null,
    val prompts: List<MatchingPromptDto>? = null
)
