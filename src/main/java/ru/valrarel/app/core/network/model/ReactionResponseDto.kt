/*
 * Holds the reply to a reaction: match info read from user_match_info and a message, each null
 * when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionResponseDto(
    @SerialName("user_match_info") val userMatchInfo: UserMatchInfoDto? = null,
    val message: String? = null,
)
