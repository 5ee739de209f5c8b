/*
 * Holds one uploaded photo record as decoded by kotlinx.serialization.
 */
package ru.valrarel.app.core.network.model

import app.profile.FlexibleStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object lacking any of these keys still decodes; a
 * missing moderation status or URL comes back as null.
 */
@Serializable
data class UserPhotoUploadDto(
    @Serializable(with = FlexibleStringSerializer::class) val id: String = "",
    @SerialName("is_moderated") val isModerated: Boolean? = null,
    val order: Int = 0,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("photo_preview_url") val photoPreviewUrl: String? = null,
)
