/*
 * Wraps the matching endpoints of [client], with no state kept between calls. Each method puts the
 * target user's id into the path, encodes any body with the plain Json (so fields still at their
 * defaults are left out), and decodes the reply through the DTO's serializer; only the filter call
 * sends without reading a reply.
 */
package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.ReactionResponseDto
import ru.valrarel.app.core.network.model.RecalculateRequestDto
import ru.valrarel.app.core.network.model.SuperlikeRequest
import ru.valrarel.app.core.network.model.SwipeRequest
import ru.valrarel.app.core.network.model.SwipeResponseDto
import ru.valrarel.app.core.network.model.UsersResponseDto

/**
 * Matching: the deck of people, likes and super-likes, and the search filters (callers read
 * GET /matching/filters through [client] themselves).
 */
class MatchingApi(val client: ApiClient) {
    suspend fun getUsers(): UsersResponseDto =
        client.requestAndDecode("GET", "/matching/users", UsersResponseDto.serializer())

    /**
     * [action] goes out in a SwipeRequest body, and the server's verdict comes back as a
     * SwipeResponseDto.
     */
    suspend fun swipe(userId: String, action: String): SwipeResponseDto =
        client.requestAndDecode("POST", "/matching/users/$userId/swipe", SwipeResponseDto.serializer(),
            Json.encodeToString(SwipeRequest(action)))

    /**
     * No body is sent: the user id in the path is the whole request.
     */
    suspend fun like(userId: String): ReactionResponseDto =
        client.requestAndDecode("POST", "/matching/users/$userId/like", ReactionResponseDto.serializer())

    /**
     * [message] travels in the SuperlikeRequest body; the reply shares its type with [like].
     */
    suspend fun sendSuperLike(userId: String, message: String): ReactionResponseDto =
        client.requestAndDecode("POST", "/matching/users/$userId/superlike", ReactionResponseDto.serializer(),
            Json.encodeToString(SuperlikeRequest(message)))

    /** Stores the filters; the next deck is chosen by them. */
    suspend fun recalculate(request: RecalculateRequestDto) =
        client.send("POST", "/matching/recalculate", Json.encodeToString(request))
}
