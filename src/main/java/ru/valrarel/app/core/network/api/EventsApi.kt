package ru.valrarel.app.core.network.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Feed events and analytics. */
class EventsApi(val client: ApiClient) {
    internal suspend fun sendEvents(events: List<AnalyticsEventBody>) =
        client.send("POST", "/analytics/events", Json.encodeToString(AnalyticsBatchBody(events)))
}
