/*
 * Serializable one-time payment price and period, each null when absent from JSON.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffOneTimePaymentDto(
    val price: String? = null,
    val period: String? = null,
)
