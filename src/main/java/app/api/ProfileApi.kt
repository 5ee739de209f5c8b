package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.ReportUserRequest
import ru.valrarel.app.core.network.model.UserProfileDto

/** The signed-in user's own profile. */
class ProfileApi(val client: ApiClient) {
    suspend fun getProfile(): UserProfileDto =
        client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer())

    /** A complaint about a user, from [place] ("user_card", "chat"…). */
    suspend fun sendReport(userId: String, place: String, reason: String) =
        client.send("POST", "/users/$userId/report", Json.encodeToString(ReportUserRequest(place, reason)))
}
