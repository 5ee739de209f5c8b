/*
 * Describes a user record decoded by kotlinx.serialization, with JSON snake_case keys mapped to
 * properties. Every property has a default, so absent keys decode to null, or to an empty string
 * for user_id. user_id and match_level are read through the flexible serializers from app.profile.
 * Age is derived from birthday and today's date on each read.
 */
package ru.valrarel.app.core.network.model

import app.profile.FlexibleIntSerializer
import app.profile.FlexibleStringSerializer
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Age has only a getter and no backing field, so it is neither serialized nor part of data class
 * equality or copy.
 */
@Serializable
data class UserDataDto(
    @SerialName("birthday")    val birthday: String? = null,
    @SerialName("first_name")  val firstName: String? = null,
    @SerialName("last_name")   val lastName: String? = null,
    @SerialName("match_level") @Serializable(with = FlexibleIntSerializer::class) val matchLevel: Int? = null,
    @SerialName("photo_preview_url") val photoPreviewUrl: String? = null,
    @SerialName("user_id")     @Serializable(with = FlexibleStringSerializer::class) val userId: String = "",
    @SerialName("is_active")   val isActive: Boolean? = null,
    @SerialName("is_premium")  val isPremium: Boolean? = null,
    @SerialName("is_verified") val isVerified: Boolean? = null,
    @SerialName("verified_photo_url") val verifiedPhotoUrl: String? = null,
    @SerialName("gender")      val gender: String? = null,
    @SerialName("last_visit")  val lastVisit: String? = null

) {
    // Age in full years from the date part (first 10 chars) of the birthday; null if it can't be parsed.
    val age: Int? get() = birthday?.let { bday ->
        try {
            // Only completed years count. A birthday later in the year than today yields one less
            // than the plain year difference, and a future birthday gives a negative value rather
            // than null.
            Period.between(LocalDate.parse(bday.take(10), DateTimeFormatter.ISO_LOCAL_DATE), LocalDate.now()).years
        } catch (_: Exception) { null }
    }
}
