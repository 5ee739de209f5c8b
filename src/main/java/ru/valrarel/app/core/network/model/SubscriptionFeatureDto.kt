/*
 * Serializable pair of an optional logo and text; a key missing from the JSON decodes as null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionFeatureDto(
    val logo: String? = null,
    val text: String? = null,
)
