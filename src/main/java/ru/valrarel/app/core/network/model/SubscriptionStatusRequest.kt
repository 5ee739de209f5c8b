/*
 * Serializable body with one required status string; kotlinx decoding fails if the status key is
 * missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatusRequest(val status: String)
