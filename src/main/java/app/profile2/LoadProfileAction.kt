/*
 * Fetches the profile with isLoading set, applies it to the session before publishing it in state,
 * and on any exception clears isLoading and records the message, or a generic text when the
 * message is null.
 */
package app.profile2

import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.UserProfileDto

suspend fun loadProfile(viewModel: ProfileViewModel) {
    viewModel.state.update { it.copy(isLoading = true, error = null) }
    try {
        val dto: UserProfileDto = viewModel.profileApi.getProfile()
        // Keep the local session in sync with the fetched profile.
        viewModel.session.applyProfile(dto)
        viewModel.state.update { it.copy(isLoading = false, profile = dto) }
    } catch (e: Exception) {
        viewModel.state.update { it.copy(isLoading = false, error = e.message ?: "Ошибка") }
    }
}
