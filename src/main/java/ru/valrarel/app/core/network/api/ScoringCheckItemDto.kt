package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

/** State of one trust check in the scoring profile. */
@Serializable
data class ScoringCheckItemDto(
    val key: String? = null,
    val status: String? = null,
    val score: Int? = null,
    val detail: String? = null,
)
