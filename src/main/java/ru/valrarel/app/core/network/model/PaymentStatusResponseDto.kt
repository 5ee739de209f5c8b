/*
 * Holds four payment status fields that kotlinx.serialization decodes from snake_case JSON keys.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply that lacks any key still decodes, and readers must
 * handle null for each value.
 */
@Serializable
data class PaymentStatusResponseDto(
    @SerialName("payment_status") val paymentStatus: String? = null,
    @SerialName("payment_system") val paymentSystem: String? = null,
    @SerialName("payment_system_subtype") val paymentSystemSubtype: String? = null,
    @SerialName("fail_message") val failMessage: String? = null,
)
