/*
 * Decodes a users array into a list, defaulting to empty when absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UsersResponseDto(
    val users: List<UserCardDto> = emptyList(),
)
