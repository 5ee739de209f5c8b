/*
 * Request body for deactivation, whose reason is "other" when none is given.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DeactivateRequest(
    val reason: String = "other"
)
