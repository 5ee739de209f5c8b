package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

/** Request body carrying a batch of analytics events. */
@Serializable
internal data class AnalyticsBatchBody(
    val events: List<AnalyticsEventBody>,
)
