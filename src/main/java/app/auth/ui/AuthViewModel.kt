/*
 * Runs the phone-and-code login. requestOtp sends the number, stores the returned otp token and
 * debug hint, and starts a resend countdown. verifyOtp trades the entered code for tokens and
 * hands them to the session. Every state change is a compareAndSet retry loop on one
 * MutableStateFlow, so a concurrent write from the countdown coroutine is re-read rather than
 * lost. jobRef holds the countdown, which backToPhone, a new successful requestOtp and a
 * successful verifyOtp cancel.
 */
package app.auth.ui

import androidx.lifecycle.ViewModel
import app.api.AuthApi
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthSessionManager
import app.auth.session.AuthState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authApi: AuthApi,
    private val session: AuthSessionManager
) : ViewModel() {

    /**
     * Only one countdown runs at a time: a new one cancels and replaces the old one before it
     * writes resendSeconds.
     */
    var jobRef: Job? = null

    private val _state = MutableStateFlow(
        AuthUiState(
            step = AuthStep.Cta,
            phone = "",
            code = "",
            isLoading = false,
            error = null,
            otpToken = null,
            debugOtpHint = null,
            resendSeconds = 0,
            isConfirmed = false
        )
    )

    val state: MutableStateFlow<AuthUiState> = _state

    fun backToPhone() {
        jobRef?.cancel()
        var cur = _state.value
        // Keeps phone and otpToken, and clears code, hint, error and the timer.
        while (!_state.compareAndSet(
                cur,
                cur.copy(
                    step = AuthStep.Phone,
                    code = "",
                    error = null,
                    debugOtpHint = null,
                    resendSeconds = 0
                )
            )
        ) {
            cur = _state.value
        }
    }

    suspend fun requestOtp(phone: String) {
        var prev = _state.value
        while (!_state.compareAndSet(prev, prev.copy(isLoading = true, error = null))) {
            prev = _state.value
        }
        try {
            val response = authApi.requestOtp(phone)
            var cur = _state.value
            while (!_state.compareAndSet(
                    cur,
                    cur.copy(
                        step = AuthStep.Otp,
                        isLoading = false,
                        otpToken = response.otpToken,
                        error = null,
                        code = "",
                        debugOtpHint = response.debugOtp
                    )
                )
            ) {
                cur = _state.value
            }
            jobRef?.cancel()
            jobRef = viewModelScope.launch {
                // Writes 45, 44, ... 0 with one-second gaps and breaks right after writing 0, so
                // the countdown lasts about 45 seconds.
                var s = 45
                while (s >= 0) {
                    var c = _state.value
                    while (!_state.compareAndSet(c, c.copy(resendSeconds = s))) {
                        c = _state.value
                    }
                    if (s == 0) break
                    delay(1000L)
                    s--
                }
            }
        } catch (e: Exception) {
            // The exception's message is shown as is, and the fixed fallback is used only when
            // that message is null; step is unchanged, so the user stays on the same screen.
            val msg = e.message ?: "Не отправилось, попробуй ещё раз"
            var cur = _state.value
            while (!_state.compareAndSet(cur, cur.copy(isLoading = false, error = msg))) {
                cur = _state.value
            }
        }
    }

    suspend fun verifyOtp(phone: String, uiState: AuthUiState, otpToken: String) {
        var prev = _state.value
        while (!_state.compareAndSet(prev, prev.copy(isLoading = true, error = null))) {
            prev = _state.value
        }

        try {
            // The code comes from the uiState argument rather than from _state, so the caller
            // chooses which snapshot's code is sent.
            val result = authApi.verifyOtp(phone, uiState.code, otpToken)
            jobRef?.cancel()
            val sess = session
            val tokens = result.tokens
            val user = result.user
            // The order is: save tokens to storage, set the in-memory access token, notify
            // onTokenChanged, then move the session to its signed-in state.
            sess.tokenStorage.saveTokens(tokens)
            val accessToken = tokens.accessToken
            sess.tokenHolder.accessToken = accessToken
            sess.onTokenChanged(accessToken)
            if (user != null) {
                sess.applyProfile(user)
            } else {
                // With no user in the response, the session state is set to Authenticated
                // directly, skipping applyProfile.
                val mutable = sess._state
                mutable.value = AuthState.Authenticated
            }
            var cur = _state.value
            while (!_state.compareAndSet(cur, cur.copy(isLoading = false, resendSeconds = 0))) {
                cur = _state.value
            }
        } catch (e: Exception) {
            val msg = e.message ?: "Неверный код"
            var cur = _state.value
            while (!_state.compareAndSet(cur, cur.copy(isLoading = false, error = msg))) {
                cur = _state.value
            }
        }
    }

    companion object
}
