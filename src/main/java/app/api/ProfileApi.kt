package app.api

import app.network.ApiClient
import ru.valrarel.app.core.network.model.UserProfileDto

/** The signed-in user's own profile. */
class ProfileApi(val client: ApiClient) {
    suspend fun getProfile(): UserProfileDto =
        client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer())
}
