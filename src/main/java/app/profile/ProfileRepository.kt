package app.profile

import app.api.ProfileApi
import app.auth.session.AuthSessionManager
import kotlinx.coroutines.flow.StateFlow
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.UserProfileDto

/** The own profile for screens outside the profile tab: the session's copy, kept in step with what the server answers. */
class ProfileRepository(private val api: ProfileApi, private val session: AuthSessionManager) {
    val profile: StateFlow<UserProfileDto?> get() = session.profile

    suspend fun getProfile(): UserProfileDto = api.getProfile().also(session::updateProfile)

    suspend fun updateProfile(request: ProfilePatchRequest): UserProfileDto = api.updateProfile(request).also(session::updateProfile)

    /** Only "О себе" changes; the rest of the patch is the profile as the server has it. */
    suspend fun updateBio(text: String): UserProfileDto = updateProfile(ProfilePatchMapper.toPatchRequest(getProfile(), bio = text))
}
