/*
 * Counts down once per second, then deletes the account for the stored email unless an action is
 * already running.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun resendCountdownJob(
    viewModel: ProfileViewModel,
    countdown: MutableState<Int?>,
    email: MutableState<String?>,
) {
    // A null countdown means none is running. For example, a countdown of 3 ticks to 2, 1 and 0
    // over about three seconds.
    if (countdown.value == null) return
    // Ticks once per second; a countdown cleared meanwhile cancels the resend.
    while ((countdown.value ?: 0) > 0) {
        delay(1000)
        if (countdown.value == null) return
        countdown.value = (countdown.value ?: 1) - 1
    }
    // With no stored email, the target falls back to a fixed string.
    val target = email.value ?: "other"
    // The deletion is launched in the view model's scope rather than run here.
    if (!viewModel.state.value.isActing) {
        viewModel.viewModelScope.launch {
            deleteAccount(viewModel, target)
        }
    }
    // Both values are reset even when the deletion was skipped.
    countdown.value = null
    email.value = null
}
