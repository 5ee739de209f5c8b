/*
 * Decoded JSON reply of the voice apply call.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the reply still decode.
 */
@Serializable
data class VoiceApplyResponseDto(
    @SerialName("session_id") val sessionId: String? = null,
    val status: String? = null,
    val applied: VoiceAppliedDto? = null,
)
