/*
 * Holds one city decoded from JSON; id goes through FlexibleStringSerializer instead of the plain
 * String serializer.
 */
package ru.valrarel.app.core.network.model

import app.profile.FlexibleStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and name have no defaults, so both must be present; region is null when its key is absent.
 */
@Serializable
data class CityDto(
    @SerialName("id")   @Serializable(with = FlexibleStringSerializer::class)
    val id: String,
    @SerialName("name")  val name: String,
    @SerialName("region") val region: String? = null,
)
