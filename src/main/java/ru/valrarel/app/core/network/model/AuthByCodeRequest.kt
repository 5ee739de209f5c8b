package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/** Тело запроса кода подтверждения: {phone}. */
@Serializable
data class AuthByCodeRequest(
    val phone: String,
)
