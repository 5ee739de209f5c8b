package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тело запроса подтверждения кода: {phone, code, otp_token}. */
@Serializable
data class AuthByCodeVerifyRequest(
    val phone: String,
    val code: String,
    @SerialName("otp_token") val otpToken: String,
)
