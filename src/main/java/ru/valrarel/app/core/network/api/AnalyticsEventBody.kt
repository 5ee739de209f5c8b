package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Single event in an analytics batch. */
@Serializable
internal data class AnalyticsEventBody(
    val name: String,
    @SerialName("occurred_at") val occurredAt: String,
    val properties: Map<String, String>? = null,
    @SerialName("session_id") val sessionId: String? = null,
)
