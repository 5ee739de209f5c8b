package app.auth.ui

/**
 * Immutable snapshot. AuthViewModel replaces it whole through copy.
 */
data class AuthUiState(
    val step: AuthStep,
    val phoneDigits: String,
    val otpCode: String,
    val isLoading: Boolean,
    val error: String?,
    val otpToken: String?,
    val debugOtpHint: String?,
    val resendCooldownSec: Int,
    val termsAccepted: Boolean
)
