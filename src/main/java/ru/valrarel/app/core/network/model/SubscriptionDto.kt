/*
 * Holds the is_premium flag, whose null default lets decoding succeed when that key is missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDto(@SerialName("is_premium") val isPremium: Boolean? = null)
