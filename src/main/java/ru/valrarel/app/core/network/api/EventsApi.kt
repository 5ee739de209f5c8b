package ru.valrarel.app.core.network.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import ru.valrarel.app.core.network.model.SwipeResponseDto

/** Feed events and analytics; the events «По душе» with their company invites; the trust scoring. */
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

    suspend fun getEventCard(eventId: String): EventCardDto =
        client.requestAndDecode("GET", "/events/$eventId", EventCardDto.serializer())

    /** The company invites the user sent and those they received. */
    suspend fun fetchCompanyInvites(): CompanyInvitesInboxDto =
        client.requestAndDecode("GET", "/company-invites", CompanyInvitesInboxDto.serializer())

    /** Invites [userIds] to go to the event together; the answer counts the invited. */
    suspend fun sendCompanyInvite(eventId: String, userIds: List<String>, message: String?): CompanyInviteSentDto =
        client.requestAndDecode("POST", "/company-invites", CompanyInviteSentDto.serializer(),
            Json.encodeToString(CompanyInviteRequestDto(eventId, userIds, message)))

    /** Answers a received invite: [response] is "accepted" or "declined". */
    suspend fun respondToCompanyInvite(inviteId: String, response: String) =
        client.send("POST", "/company-invites/$inviteId/response", buildJsonObject { put("response", response) }.toString())

    suspend fun getScoringProfile(): ScoringProfileDto =
        client.requestAndDecode("GET", "/scoring/profile", ScoringProfileDto.serializer())

    /** Starts the checks [checks] (with the user's consent); the profile with them pending. */
    suspend fun submitChecks(checks: List<String>): ScoringProfileDto =
        client.requestAndDecode(
            "POST", "/scoring/checks", ScoringProfileDto.serializer(),
            Json.encodeToString(ScoringCheckRequest.serializer(), ScoringCheckRequest(checks)),
        )
    /** Sends the user's positions; the answer counts the people newly met by them. */
    suspend fun geoPing(body: GeoPingBody): GeoPingResponseDto =
        client.requestAndDecode("POST", "/geo/ping", GeoPingResponseDto.serializer(), Json.encodeToString(body))

    /** The people whose pings came near the user's. */
    suspend fun geoEncounters(): GeoEncountersResponseDto =
        client.requestAndDecode("GET", "/geo/encounters", GeoEncountersResponseDto.serializer())
}
