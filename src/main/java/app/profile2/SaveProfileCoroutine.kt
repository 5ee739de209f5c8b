package app.profile2

import androidx.compose.runtime.MutableState
import app.api.ProfileApi
import app.auth.session.AuthSessionManager
import app.profile.ProfilePatchMapper
import ru.valrarel.app.core.network.model.UserProfileDto
import ru.valrarel.app.core.network.model.UserSettingsDto

/**
 * Saves the settings flags, then patches the profile and hands the result to the session;
 * the saving flag is cleared either way.
 */
suspend fun saveProfileCoroutine(
    profileApi: ProfileApi,
    dto: UserProfileDto,
    authSession: AuthSessionManager,
    isSaving: MutableState<Boolean>,
    flagFirst: MutableState<Boolean>,
    flagSecond: MutableState<Boolean>,
    flagThird: MutableState<Boolean>,
    flagFourth: MutableState<Boolean>,
    flagFifth: MutableState<Boolean>,
    flagSixth: MutableState<Boolean>,
    isDirty: MutableState<Boolean>,
) {
    // The flag is set before the first request, so it covers both network calls.
    isSaving.value = true
    try {
        val settings = UserSettingsDto(
            flagFirst.value,
            flagSecond.value,
            flagThird.value,
            flagFourth.value,
            flagFifth.value,
            flagSixth.value,
        )
        // Settings go first. If this call throws, the patch is never sent and isDirty stays true.
        profileApi.updateSettings(settings)
        val request = ProfilePatchMapper.toPatchRequest(
            dto = dto,
            marketingIsOn = flagSecond.value,
        )
        val response = profileApi.updateProfile(request)
        authSession.updateProfile(response)
        // This is cleared only after both calls succeed and the session has the response.
        isDirty.value = false
    } catch (e: Exception) {
        // Save errors are dropped; the saving flag is still cleared below.
    } finally {
        // Runs on success, error or cancellation.
        isSaving.value = false
    }
}
