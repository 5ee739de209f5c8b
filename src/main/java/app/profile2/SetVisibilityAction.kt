/*
 * Patches only the profile's visibility from the given fresh profile. It sets both isActing and
 * visibilityActing while it runs, so toggleVisibility ignores repeat taps.
 */
package app.profile2

import app.profile.ProfilePatchMapper
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.UserProfileDto

internal val setVisibilityAction: suspend ProfileViewModel.(UserProfileDto, Boolean) -> Unit = { fresh, visible ->
    state.update { it.copy(isActing = true, visibilityActing = true, error = null) }
    try {
        val updated = profileApi.updateProfile(ProfilePatchMapper.toPatchRequest(fresh, isVisible = visible))
        session.updateProfile(updated)
        state.update { it.copy(isActing = false, visibilityActing = false, profile = updated) }
    } catch (e: Exception) {
        // Both busy flags are reset here too, so a failure never leaves the toggle locked.
        state.update {
            it.copy(isActing = false, visibilityActing = false,
                error = e.message ?: "Не удалось изменить видимость")
        }
    }
}
