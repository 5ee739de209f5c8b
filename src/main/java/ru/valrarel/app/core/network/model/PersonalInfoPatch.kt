/*
 * Serializable personal-details payload that maps its properties to snake_case JSON keys such as
 * first_name and last_name.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit lastName and height, which default to empty and 170.
 */
@Serializable
data class PersonalInfoPatch(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String = "",
    @SerialName("gender") val gender: String,
    @SerialName("birthday") val birthday: String,
    @SerialName("height") val height: Int = 170,
)
