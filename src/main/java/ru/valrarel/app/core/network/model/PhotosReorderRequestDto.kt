/*
 * Request body wrapping the list of photo positions for a reorder.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PhotosReorderRequestDto(
    val photos: List<PhotoOrderItemDto>,
)
