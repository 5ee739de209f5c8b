/*
 * Holds one flag: an optional on/off state and a string payload, each null when missing.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagDto(
    val enabled: Boolean? = null,
    val payload: Map<String, String>? = null
)
