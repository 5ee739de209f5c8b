package ru.valrarel.app.core.network.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.SwipeResponseDto

/** Feed events and analytics. */
class EventsApi(val client: ApiClient) {
    internal suspend fun sendEvents(events: List<AnalyticsEventBody>) =
        client.send("POST", "/analytics/events", Json.encodeToString(AnalyticsBatchBody(events)))

    /** A reaction to an entry of the mixed feed: a person ("like", "pass") or an event ("would_go", "not_interested"). */
    suspend fun sendReaction(targetId: String, reaction: String): SwipeResponseDto =
        client.requestAndDecode("POST", "/feed/items/$targetId/reaction", SwipeResponseDto.serializer(),
            Json.encodeToString(EventReactionBody(reaction)))

    suspend fun reactToEvent(eventId: String, reaction: String): EventReactionResponseDto =
        client.requestAndDecode("POST", "/events/$eventId/reaction", EventReactionResponseDto.serializer(),
            Json.encodeToString(EventReactionBody(reaction)))

    /** Sends the user's positions; the answer counts the people newly met by them. */
    suspend fun geoPing(body: GeoPingBody): GeoPingResponseDto =
        client.requestAndDecode("POST", "/geo/ping", GeoPingResponseDto.serializer(), Json.encodeToString(body))

    /** The people whose pings came near the user's. */
    suspend fun geoEncounters(): GeoEncountersResponseDto =
        client.requestAndDecode("GET", "/geo/encounters", GeoEncountersResponseDto.serializer())
}
