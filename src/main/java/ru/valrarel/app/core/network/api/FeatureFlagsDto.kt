/*
 * Maps string keys to FeatureFlagDto entries; a missing flags key leaves it null.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagsDto(
    val flags: Map<String, FeatureFlagDto>? = null
)
