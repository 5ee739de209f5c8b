/*
 * Deletes the account through the profile API with isActing set during the call, signs the session
 * out only on success, and otherwise stores the exception message or a fallback text as the error.
 */
package app.profile2

import kotlinx.coroutines.flow.update

suspend fun deleteAccount(viewModel: ProfileViewModel, confirmation: String) {
    viewModel.state.update { it.copy(isActing = true, error = null) }
    try {
        viewModel.profileApi.deleteAccount(confirmation)
        viewModel.state.update { it.copy(isActing = false) }
        viewModel.session.signOut()
    } catch (e: Exception) {
        viewModel.state.update { it.copy(isActing = false, error = e.message ?: "Не удалось удалить аккаунт") }
    }
}
