package app.auth.session

import app.api.AuthApi
import app.api.ProfileApi
import app.auth.storage.TokenStore
import app.network.ApiClient
import app.network.WebSocketException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.valrarel.app.core.network.model.UserProfileDto

/**
 * Верхнеуровневый state-machine авторизации: читает токены, подгружает профиль,
 * при необходимости рефрешит.
 */
class AuthSessionManager(
    val tokenStorage: TokenStore,
    val tokenHolder: ApiClient,
    private val refreshApi: AuthApi,
    private val profileApi: ProfileApi,
    // Уведомляет об изменении access-токена.
    val onTokenChanged: (String?) -> Unit,
) {
    companion object

    val _state = MutableStateFlow<AuthState>(AuthState.Bootstrapping)
    val state: StateFlow<AuthState> = _state.asStateFlow()

    private val _profile = MutableStateFlow<UserProfileDto?>(null)
    val profile: StateFlow<UserProfileDto?> = _profile.asStateFlow()

    // Колбэк, вызываемый в конце signOut.
    var onSignOut: (() -> Unit)? = null

    /**
     * Обновляет in-memory профиль и вычисляет актуальное состояние.
     *
     * Гейт `Authenticated` требует всех трёх условий:
     *  - `firstName` не пустое.
     *  - `birthday` не пустое.
     *  - `surveyPercentage >= 7`, иначе остаёмся в `NeedsOnboarding`.
     */
    fun applyProfile(profile: UserProfileDto) {
        _profile.value = profile
        val firstName = profile.personalInfo?.firstName
        val birthday = profile.personalInfo?.birthday
        // A missing profileInfo counts as 0. Example: firstName "Ann", birthday set, pct 6 gives
        // NeedsOnboarding. A whitespace-only firstName also fails the gate.
        val pct = profile.profileInfo?.surveyPercentage ?: 0
        _state.value = if (firstName == null || firstName.isBlank() || birthday.isNullOrBlank() || pct < 7) {
            AuthState.NeedsOnboarding
        } else {
            AuthState.Authenticated
        }
    }

    /**
     * Читает токены, пробует профиль, при ошибке (кроме повторяемой) зовёт AuthApi.refresh,
     * persist'ит новые токены, повторяет профиль.
     * При провале refresh — очищает токены и уходит в Unauthenticated.
     */
    suspend fun refreshSession() {
        _state.value = AuthState.Bootstrapping
        val tokens = tokenStorage.loadTokens()
        if (tokens == null) {
            _state.value = AuthState.Unauthenticated
            return
        }
        // Set before the profile request so it goes out with the stored access token.
        tokenHolder.accessToken = tokens.accessToken
        onTokenChanged(tokens.accessToken)

        try {
            val profile = profileApi.getProfile()
            applyProfile(profile)
            return
        } catch (e: Exception) {
            // Cancellation must propagate rather than count as a failed profile load, or a
            // cancelled scope would trigger a refresh.
            if (e is CancellationException) throw e
            // A retryable transport error means Offline with tokens kept; no refresh is attempted.
            // Any other error falls through to the refresh step below.
            if (e is WebSocketException && e.retryable) {
                _state.value = AuthState.Offline
                return
            }
        }

        try {
            val refreshed = refreshApi.refresh(tokens.refreshToken)
            // New tokens are persisted before the in-memory swap, so storage already holds them
            // when they come into use.
            tokenStorage.saveTokens(refreshed)
            tokenHolder.accessToken = refreshed.accessToken
            onTokenChanged(refreshed.accessToken)

            val profile = profileApi.getProfile()
            applyProfile(profile)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e is WebSocketException && e.retryable) {
                // Ошибка повторяемая — токены НЕ чистим, переводим в Offline.
                _state.value = AuthState.Offline
            } else {
                // Иначе чистим токены и идём на логин.
                tokenStorage.prefs.edit().clear().apply()
                // State is set last, so observers of Unauthenticated already see no token and no
                // profile.
                tokenHolder.accessToken = null
                onTokenChanged(null)
                _profile.value = null
                _state.value = AuthState.Unauthenticated
            }
        }
    }

    /**
     * Сброс сессии — чистит токены, профиль и состояние, затем зовёт [onSignOut].
     */
    fun signOut() {
        tokenStorage.prefs.edit().clear().apply()
        tokenHolder.accessToken = null
        onTokenChanged(null)
        _profile.value = null
        _state.value = AuthState.Unauthenticated
        // Runs only after state is already Unauthenticated.
        onSignOut?.invoke()
    }

    /**
     * Обновляет in-memory профиль, не пересчитывая состояние.
     */
    fun updateProfile(profile: UserProfileDto) {
        // State can disagree with this profile until applyProfile runs.
        _profile.value = profile
    }
}
