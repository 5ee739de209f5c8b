/*
 * Groups an optional list of photos and one optional video for serialization.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserMediaDto(
    val photos: List<UserProfilePhotoDto>? = null,
    val video: UserVideoDto? = null
)
