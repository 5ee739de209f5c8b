/*
 * Holds the serializable body of a profile patch. The visibility and marketing flags default to
 * true, and additional info defaults to a new AdditionalInfoPatch.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault, used on email, is an experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ProfilePatchRequest(
    @SerialName("is_visible") val isVisible: Boolean = true,
    @SerialName("marketing_is_on") val marketingIsOn: Boolean = true,
    // Sent only when set, even if defaults are encoded
    @EncodeDefault(EncodeDefault.Mode.NEVER) val email: String? = null,
    @SerialName("personal_info") val personalInfo: PersonalInfoPatch,
    @SerialName("additional_info") val additionalInfo: AdditionalInfoPatch = AdditionalInfoPatch(),
    val survey: List<SurveyStepAnswersPatch>,
)
