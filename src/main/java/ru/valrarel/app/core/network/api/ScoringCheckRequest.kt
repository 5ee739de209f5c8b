/*
 * Request body listing checks to run; decoding fails if consent is missing, despite its true
 * default.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ScoringCheckRequest(
    val checks: List<String>,
    @Required val consent: Boolean = true,
)
