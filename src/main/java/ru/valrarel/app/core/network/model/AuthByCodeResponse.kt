package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ответ бэкенда на шаг запроса кода. */
@Serializable
data class AuthByCodeResponse(
    @SerialName("code_lifetime") val codeLifetime: Int = 120,
    @SerialName("otp_token") val otpToken: String,
    @SerialName("otp") val debugOtp: String? = null,
)
