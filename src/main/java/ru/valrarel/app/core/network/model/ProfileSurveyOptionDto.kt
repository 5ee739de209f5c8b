/*
 * Holds one serializable survey option whose id and text default to null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSurveyOptionDto(
    val id: String? = null,
    val text: String? = null,
)
