/*
 * Decodes server error JSON, where each of the four fields is null when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerErrorBody(
    val code: Int? = null,
    val message: String? = null,
    val detail: String? = null,
    val error: String? = null
)
