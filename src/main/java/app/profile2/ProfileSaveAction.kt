/*
 * Acts as a plain callback that starts one of two view-model jobs in viewModelScope, chosen by
 * kind. In both branches the job receives a completion lambda that clears the shared text state to
 * null. No job is launched while the view-model state reports isActing.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ProfileSaveAction(
    private val viewModel: ProfileViewModel,
    private val textState: MutableState<String?>,
    private val emailState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 saves the profile; every other value sends a message.
        when (kind) {
            0 -> {
                // A null text becomes an empty string. For kind 0, emailState must hold a Boolean,
                // or the cast throws before anything is launched.
                val description = textState.value ?: ""; val consent = emailState.value as Boolean
                val onDone = { textState.value = null }
                val profile = viewModel.state.value.profile
                // A missing profile or a job already in progress makes the call do nothing.
                if (profile != null && !viewModel.state.value.isActing) {
                    viewModel.viewModelScope.launch { viewModel.saveProfileJob(profile, consent, description, onDone) }
                }
            }
            else -> {
                // For the message branch, emailState must hold a String, or the cast throws.
                val reason = textState.value ?: ""; val message = emailState.value as String
                val onDone = { textState.value = null }
                if (!viewModel.state.value.isActing) {
                viewModel.viewModelScope.launch { viewModel.sendMessageAction(message, reason, onDone) }
                }
            }
        }
    }
}
