package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO с личными данными пользователя.
 *
 * Все поля опциональные: ответы без каких-либо полей десериализуются без ошибки (default = null).
 */
@Serializable
data class PersonalInfoDto(
    @SerialName("birthday") val birthday: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("gender") val gender: String? = null,
    @SerialName("height") val height: Int? = null,
) {
    // Конструктор без last_name/gender
    constructor(
        birthday: String?,
        firstName: String?,
        height: Int?,
    ) : this(birthday = birthday, firstName = firstName, lastName = null, gender = null, height = height)
}
