/*
 * Decodes an optional status string, which stays null when the field is absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class VerificationResponseDto(
    val status: String? = null,
)
