package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о пользователе из информационного профиля
 */
@Serializable
data class UserProfileInfoDto(
    val phone: String? = null,
    val email: String? = null,
    @SerialName("is_verified")
    val isVerified: Boolean? = null,
    @SerialName("is_visible")
    val isVisible: Boolean? = null,
    @SerialName("survey_percentage")
    val surveyPercentage: Int? = null,
    @SerialName("marketing_is_on")
    val marketingIsOn: Boolean? = null,
    @SerialName("is_obscene")
    val isObscene: Boolean? = null,
    val subscription: SubscriptionDto? = null,
)
