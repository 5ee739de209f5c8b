/*
 * Carries tariff price data decoded from JSON by kotlinx.serialization.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TariffCostDto(
    @SerialName("base_price") val basePrice: String? = null,
    val currency: String? = null,
    val discount: Int? = null,
    @SerialName("discount_price") val discountPrice: String? = null,
    val period: String? = null,
    @SerialName("one_time_payment") val oneTimePayment: TariffOneTimePaymentDto? = null
)
