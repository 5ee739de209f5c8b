package ru.valrarel.app.core.network.model

import app.media.UrlNormalizer
import app.profile.FlexibleStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a photo decodes even when the server omits any key.
 */
@Serializable
data class UserProfilePhotoDto(
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String = "",
    @SerialName("is_moderated") val isModerated: Boolean? = null,
    val order: Int = 0,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("photo_preview_url") val photoPreviewUrl: String? = null,
) {
    /**
     * Возвращает оригинальное фото.
     * Приоритет: photo_url → photo_preview_url (fallback только если оригинал отсутствует)
     *
     * URL нормализуется через UrlNormalizer.
     */
    fun getOriginalPhotoUrl(): String? {
        // Blank strings count as missing, so a blank photo_url falls through to the preview; when
        // both are null or blank, null goes to normalizeUrl.
        return UrlNormalizer.normalizeUrl(photoUrl?.takeIf { it.isNotBlank() } ?: photoPreviewUrl?.takeIf { it.isNotBlank() })
    }

    /**
     * То же, что getOriginalPhotoUrl(): photo_url → photo_preview_url.
     */
    fun getPhotoUrlWithFallback(): String? {
        return UrlNormalizer.normalizeUrl(photoUrl?.takeIf { it.isNotBlank() } ?: photoPreviewUrl?.takeIf { it.isNotBlank() })
    }

    /**
     * Возвращает URL для preview (миниатюры).
     * Приоритет: photo_preview_url → photo_url (fallback если preview недоступен)
     */
    fun getPreviewUrl(): String? {
        // Reverses the priority of getOriginalPhotoUrl.
        return UrlNormalizer.normalizeUrl(photoPreviewUrl?.takeIf { it.isNotBlank() } ?: photoUrl?.takeIf { it.isNotBlank() })
    }
}
