/*
 * Serializable like details with blur and read flags that are null when absent, plus user info
 * that falls back to a default-constructed UserDataDto when its key is missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LikeDetailsDto(
    @SerialName("is_blured")
    val isBlured: Boolean? = null,
    @SerialName("is_read")
    val isRead: Boolean? = null,
    @SerialName("user_info")
    val userInfo: UserDataDto = UserDataDto()
)
