package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable
import app.profile.FlexibleStringSerializer

/**
 * Position of a single photo in a reorder request.
 */
@Serializable
data class PhotoOrderItemDto(
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String,
    val order: Int,
)
