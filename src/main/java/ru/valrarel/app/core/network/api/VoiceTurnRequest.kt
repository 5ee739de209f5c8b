/*
 * Serializable body for one voice turn: a session_id and optional text defaulting to null.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoiceTurnRequest(
    @SerialName("session_id") val sessionId: String,
    val text: String? = null,
)
