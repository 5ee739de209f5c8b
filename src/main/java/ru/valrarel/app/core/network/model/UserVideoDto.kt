/*
 * Decodes the JSON field video_url into an optional string, null when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserVideoDto(
    @SerialName("video_url")
    val videoUrl: String? = null,
)
