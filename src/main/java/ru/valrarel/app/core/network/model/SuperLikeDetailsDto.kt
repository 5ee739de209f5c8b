package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuperLikeDetailsDto(
    @SerialName("is_read") val isRead: Boolean? = null,
    private val message: String? = null,
    @SerialName("user_info") private val userInfo: UserDataDto = UserDataDto(),
) {
    fun getMessage(): String? = message

    /**
     * Never null: an absent "user_info" key decodes to a default UserDataDto().
     */
    fun getUserInfo(): UserDataDto = userInfo
}
