package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.SetPositionRequest
import ru.valrarel.app.core.network.model.UserProfileDto
import java.io.File

/** The signed-in user's own profile. */
class ProfileApi(val client: ApiClient) {
    suspend fun getProfile(): UserProfileDto =
        client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer())

    /** The whole profile at once (onboarding sends every section); answers with the stored profile. */
    suspend fun updateProfile(request: ProfilePatchRequest): UserProfileDto =
        client.requestAndDecode("PATCH", "/users/profile", UserProfileDto.serializer(), bodyJson.encodeToString(request))

    suspend fun uploadVideo(file: File) =
        client.upload("/users/profile/video", "video", file, "video/mp4")

    /** The user's place: a city picked by hand, coordinates, or both. */
    suspend fun setPosition(request: SetPositionRequest) =
        client.send("PUT", "/users/profile/position", bodyJson.encodeToString(request))

    private companion object {
        // Defaults are sent (is_visible = true is a choice too); unset fields (null) are left out.
        val bodyJson = Json { encodeDefaults = true; explicitNulls = false }
    }
}
