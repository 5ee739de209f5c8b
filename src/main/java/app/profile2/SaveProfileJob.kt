/*
 * Saves the settings screen as two requests on the view model: marketing settings first, then a
 * profile patch built from the fresh profile. Its result updates the session and the state.
 */
package app.profile2

import app.profile.ProfilePatchMapper
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.UserProfileDto
import ru.valrarel.app.core.network.model.UserSettingsDto

internal val saveProfileJob: suspend ProfileViewModel.(UserProfileDto, Boolean, String, () -> Unit) -> Unit = { fresh, marketing, email, onSaved ->
    state.update { it.copy(isActing = true, error = null) }
    try {
        // Маркетинг и почта - ОТДЕЛЬНЫЕ запросы: settings отдельно (его ошибка не мешает), профиль отдельно.
        runCatching { profileApi.updateSettings(UserSettingsDto(marketing = marketing)) }
        // Runs even if the settings call above failed, because runCatching swallows that error.
        // The email is trimmed before patching.
        val updated = profileApi.updateProfile(ProfilePatchMapper.toPatchRequest(
            fresh,
            marketingIsOn = marketing,
            email = email.trim(),
        ))
        session.updateProfile(updated)
        state.update { it.copy(isActing = false, profile = updated) }
        // Called only after both the session and the state hold the updated profile.
        onSaved()
    } catch (e: Exception) {
        state.update { it.copy(isActing = false, error = e.message ?: "Не удалось сохранить почту") }
    }
}
