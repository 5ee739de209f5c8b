/*
 * Serializable super-like details that map the snake_case keys is_read and user_info; a missing
 * user_info becomes an empty UserDataDto rather than null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuperLikeDetailsDto(
    @SerialName("is_read") val isRead: Boolean? = null,
    val message: String? = null,
    @SerialName("user_info") val userInfo: UserDataDto = UserDataDto(),
)
