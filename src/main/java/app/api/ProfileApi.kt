package app.api

import app.network.ApiClient
import ru.valrarel.app.core.network.model.UserProfileDto
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.ReactionResponseDto
import ru.valrarel.app.core.network.model.ReportUserRequest
import ru.valrarel.app.core.network.model.UserCardDto

/** The signed-in user's own profile. */
class ProfileApi(val client: ApiClient) {
    suspend fun getProfile(): UserProfileDto =
        client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer())

    /** Reports a user ([place]: "chat", "user_card"; [reason]: "other", "behavior", …); the server blocks whom a user reports. */
    suspend fun reportPair(userId: String, place: String, reason: String) {
        // Defaults are written too: a reason "other" is the DTO's default and would be left out.
        client.send("POST", "/users/$userId/report", Json { encodeDefaults = true }.encodeToString(ReportUserRequest(place, reason)))
    }

    /** Ends the mutual match with a user: the pair and its chat go away for both. */
    suspend fun reportChat(userId: String) {
        client.send("POST", "/users/$userId/unmatch")
    }

    /** Another user's card. */
    suspend fun fetchCard(userId: String): UserCardDto =
        client.requestAndDecode("GET", "/users/$userId/card", UserCardDto.serializer())

    /** Likes a user; a like back to someone who liked the user first makes a match (user_match_info). */
    suspend fun like(userId: String): ReactionResponseDto =
        client.requestAndDecode("POST", "/users/$userId/like", ReactionResponseDto.serializer())
}
