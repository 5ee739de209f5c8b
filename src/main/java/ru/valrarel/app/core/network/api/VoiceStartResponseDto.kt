/*
 * Decoded JSON reply to the voice start request.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the reply decode as null, and the session_id key fills sessionId.
 */
@Serializable
data class VoiceStartResponseDto(
    @SerialName("session_id") val sessionId: String? = null,
    val status: String? = null,
    val prompt: String? = null,
)
