/*
 * Serializable body with one required reaction string, encoded as a single-field object.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class EventReactionBody(
    val reaction: String,
)
