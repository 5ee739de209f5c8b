/*
 * Serializable body with one required message string; kotlinx decoding fails if the message key is
 * missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SuperlikeRequest(val message: String)
