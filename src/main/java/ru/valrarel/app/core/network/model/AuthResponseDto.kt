package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/**
 * DTO результата успешной авторизации: пара токенов и, если пришёл, профиль пользователя.
 */
@Serializable
data class AuthResponseDto(
    val tokens: AuthTokenPair,
    val user: UserProfileDto? = null,
)
