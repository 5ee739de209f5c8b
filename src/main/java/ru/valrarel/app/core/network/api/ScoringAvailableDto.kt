package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

/** The checks the backend offers (GET /scoring/available). */
@Serializable
data class ScoringAvailableDto(
    val checks: List<Check> = emptyList(),
) {
    @Serializable
    data class Check(val code: String? = null)
}
