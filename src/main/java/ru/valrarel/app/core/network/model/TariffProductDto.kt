/*
 * Reads a tariff's per-store product IDs from snake_case JSON keys; either may be missing and
 * stays null.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TariffProductDto(
    @SerialName("app_store_product_id") val appStoreProductId: String? = null,
    @SerialName("play_store_product_id") val playStoreProductId: String? = null,
)
