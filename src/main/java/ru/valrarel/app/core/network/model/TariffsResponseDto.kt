/*
 * Tariffs reply with tariff and feature lists; a missing key leaves its list null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffsResponseDto(
    val tariffs: List<TariffDto>? = null,
    val features: List<SubscriptionFeatureDto>? = null,
)
