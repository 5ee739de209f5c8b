/*
 * Writes fixed combinations of values into three shared MutableState holders, with caseIndex fixed
 * at construction so each instance always runs one branch.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.camera.ui.VerificationStatus
import app.profile2.ProfileUiState

// Shared body of several UI callbacks; caseIndex selects which one runs.
class ProfileStateUpdate(
    private val profileState: MutableState<Any?>,
    private val emailState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                profileState.value = true
                emailState.value = true
                textState.value = false
            }
            1 -> {
                profileState.value = false
                emailState.value = true
                textState.value = true
            }
            2 -> {
                profileState.value = null
                emailState.value = false
                textState.value = false
            }
            3 -> {
                // Case 3 needs profileState to hold a ProfileUiState, or the cast throws; a
                // missing profile or email gives "".
                val profile = (profileState.value as ProfileUiState).profile
                emailState.value = profile?.profileInfo?.email ?: ""
                // Marketing is on unless explicitly false, so a null profile or null flag yields
                // true.
                textState.value = !((profileState.value as ProfileUiState).profile?.profileInfo?.marketingIsOn == false)
            }
            else -> {
                // Any index outside 0 to 3, negatives included, clears the first two holders and
                // sets the Instruction status.
                profileState.value = null
                emailState.value = null
                textState.value = VerificationStatus.Instruction
            }
        }
    }
}
