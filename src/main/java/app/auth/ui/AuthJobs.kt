package app.auth.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Requests a login code for [phone]; launched by the phone step's submit. */
class RequestOtpJob(
    private val vm: AuthViewModel,
    private val phone: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.requestOtp(phone)
}

/** Verifies the code in [state] for [phone] with the server's [token]; launched when six digits are typed. */
class SignInJob(
    private val vm: AuthViewModel,
    private val phone: String,
    private val state: AuthUiState,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.verifyOtp(phone, state, token)
}
