package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.DeactivateRequest
import ru.valrarel.app.core.network.model.FeedbackRequest
import ru.valrarel.app.core.network.model.PhotoOrderItemDto
import ru.valrarel.app.core.network.model.PhotosReorderRequestDto
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.ReportUserRequest
import ru.valrarel.app.core.network.model.SetPositionRequest
import ru.valrarel.app.core.network.model.UserProfileDto
import ru.valrarel.app.core.network.model.ReactionResponseDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserSettingsDto
import java.io.File

/** The signed-in user's own profile. */
class ProfileApi(val client: ApiClient) {
    suspend fun getProfile(): UserProfileDto =
        client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer())

    /** The whole profile at once: the patch carries every section (see ProfilePatchMapper). */
    suspend fun updateProfile(request: ProfilePatchRequest): UserProfileDto =
        client.requestAndDecode("PATCH", "/users/profile", UserProfileDto.serializer(), bodyJson.encodeToString(request))

    /** Only the switches that are set (non-null) change. */
    suspend fun updateSettings(settings: UserSettingsDto) =
        client.send("PATCH", "/users/profile/settings", bodyJson.encodeToString(settings))

    suspend fun uploadVideo(file: File) =
        client.upload("/users/profile/video", "video", file, "video/mp4")

    /** The photos in their new order, the first one main; positions are 1-based. */
    suspend fun reorderPhotos(photoIds: List<String>) =
        client.send("PUT", "/users/profile/photos/order",
            bodyJson.encodeToString(PhotosReorderRequestDto(photoIds.mapIndexed { i, id -> PhotoOrderItemDto(id, i + 1) })))

    /** A message to support ("Связаться с нами"). */
    suspend fun sendMessage(email: String, message: String) =
        client.send("POST", "/feedback", bodyJson.encodeToString(FeedbackRequest(email, message)))

    suspend fun deleteAccount(reason: String) =
        client.send("POST", "/users/profile/deactivate", bodyJson.encodeToString(DeactivateRequest(reason)))

    /** The user's place: a city picked by hand, coordinates, or both. */
    suspend fun setPosition(request: SetPositionRequest) =
        client.send("PUT", "/users/profile/position", bodyJson.encodeToString(request))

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

    private companion object {
        // Defaults are sent (is_visible = true is a choice too); unset switches (null) are left out.
        val bodyJson = Json { encodeDefaults = true; explicitNulls = false }
    }
}
