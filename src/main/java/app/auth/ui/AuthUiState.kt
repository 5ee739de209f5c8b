/*
 * Immutable snapshot of the phone-and-code login screen, replaced by a copy on each change.
 */
package app.auth.ui

data class AuthUiState(
    val step: AuthStep,
    val phone: String,
    val code: String,
    val isLoading: Boolean,
    val error: String?,
    val otpToken: String?,
    val debugOtpHint: String?,
    val resendSeconds: Int,
    val isConfirmed: Boolean
)
