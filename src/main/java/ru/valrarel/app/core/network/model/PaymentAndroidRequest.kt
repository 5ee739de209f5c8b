/*
 * Request body carrying one required tariff ID, serialized under the tariff_id key.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentAndroidRequest(
    @SerialName("tariff_id") val tariffId: String,
)
