/*
 * Models a user profile decoded from JSON, where only user_id is required and the other sections
 * default to null or an empty survey list; both helpers read the photos inside media.
 */
package ru.valrarel.app.core.network.model

import app.profile2.ProfileComparator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDto(
    @SerialName("user_id") val userId: String,
    @SerialName("personal_info") val personalInfo: PersonalInfoDto? = null,
    val media: UserMediaDto? = null,
    @SerialName("profile_info") val profileInfo: UserProfileInfoDto? = null,
    @SerialName("additional_info") val additionalInfo: ProfileAdditionalInfoDto? = null,
    val survey: List<ProfileSurveyStepDto> = emptyList(),
) {
    /**
     * Null media or a null photo list yields an empty list rather than null; the ordering comes
     * from ProfileComparator(2).
     */
    fun getSortedPhotos(): List<UserProfilePhotoDto> =
        media?.photos.orEmpty().sortedWith(ProfileComparator(2))

    // URL of the photo with the lowest order; the first one wins on ties.
    fun getLeadingPhotoUrl(): String? =
        media?.photos?.minByOrNull { it.order }?.getPhotoUrlWithFallback()
}
