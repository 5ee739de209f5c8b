/*
 * Feedback request body with a required message text and an optional email that defaults to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequest(
    val email: String? = null,
    val message: String,
)
