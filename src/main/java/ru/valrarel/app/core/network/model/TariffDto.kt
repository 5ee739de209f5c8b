/*
 * Describes one tariff decoded from JSON, with its cost and product as nested objects.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding requires it.
 */
@Serializable
data class TariffDto(
    val id: String,
    val name: String? = null,
    @SerialName("billing_period") val billingPeriod: String? = null,
    val cost: TariffCostDto? = null,
    val product: TariffProductDto? = null
)
