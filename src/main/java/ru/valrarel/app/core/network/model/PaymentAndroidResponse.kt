/*
 * Holds a payment response that kotlinx.serialization decodes from snake_case JSON keys.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payment_url decodes to an empty string, and a missing success_url or fail_url decodes
 * to null.
 */
@Serializable
data class PaymentAndroidResponse(
    @SerialName("payment_url") val paymentUrl: String = "",
    @SerialName("success_url") val successUrl: String? = null,
    @SerialName("fail_url") val failUrl: String? = null,
)
