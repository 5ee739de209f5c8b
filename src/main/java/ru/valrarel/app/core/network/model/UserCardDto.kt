/*
 * Describes a user card decoded from JSON with snake_case keys, where only userId is required.
 * Computed getters derive age, a display name, a location label and photo lists from the nested
 * parts, falling back to null, a default or an empty list when parts are missing.
 */
package ru.valrarel.app.core.network.model

import app.profile.PhotoSlot
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCardDto(
    @SerialName("user_id") val userId: String,
    @SerialName("personal_info") val personalInfo: PersonalInfoDto? = null,
    val media: UserMediaDto? = null,
    val location: UserLocationDto? = null,
    @SerialName("match_level") val matchLevel: Int? = null,
    @SerialName("is_verified") val isVerified: Boolean? = null,
    @SerialName("is_premium") val isPremium: Boolean? = null,
    val activity: ActivityDto? = null,
    @SerialName("additional_info") val additionalInfo: UserAdditionalInfoDto? = null,
    val communities: List<CardCommunityDto>? = null,
    @SerialName("shared_event_interests") val sharedEventInterests: List<SharedEventInterestDto>? = null,
    /** Уровень доверия. */
    val trust: UserCardTrustDto? = null,
) {
    /**
     * Keeps the first ten characters so a timestamp such as "1990-05-17T10:00" parses as the date
     * 1990-05-17, then counts full years up to today.
     */
    val age: Int?
        get() = personalInfo?.birthday?.take(10)?.let { bd ->
            try {
                java.time.Period.between(
                    java.time.LocalDate.parse(bd, java.time.format.DateTimeFormatter.ISO_LOCAL_DATE),
                    java.time.LocalDate.now()
                ).years
            } catch (_: Exception) {
                // A malformed birthday yields null instead of throwing.
                null
            }
        }

    val displayName: String
        get() = personalInfo?.firstName ?: "Анкета"

    /**
     * A blank city falls back to the distance text.
     */
    val locationName: String?
        get() = location?.city?.takeIf { it.isNotBlank() } ?: location?.distance

    /**
     * Photos are sorted by order, and photos without a full URL are dropped.
     */
    val photoPairs: List<PhotoSlot>
        get() = media?.photos?.sortedBy { it.order }?.mapNotNull { p ->
            p.getPhotoUrlWithFallback()?.let { PhotoSlot(it, p.getPreviewUrl()) }
        } ?: emptyList()

    /**
     * Takes the lowest-order photo even when its preview URL is null.
     */
    val firstPhotoUrl: String?
        get() = media?.photos?.minByOrNull { it.order }?.getPreviewUrl()

    val firstPhotoFullUrl: String?
        get() = media?.photos?.minByOrNull { it.order }?.getPhotoUrlWithFallback()
}
