package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthSessionManager
import app.api.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.UserProfileDto

class ProfileViewModel(
    val profileApi: ProfileApi,
    val session: AuthSessionManager,
) : ViewModel() {

    /**
     * Seeded from the session's cached profile, so the screen has data before load() completes.
     */
    val state = MutableStateFlow(
        ProfileUiState(profile = session.profile.value),
    )

    /**
     * Read-only view for the UI; actions write through state.
     */
    val stateFlow: StateFlow<ProfileUiState> = state.asStateFlow()

    init {
        // The profile fetch starts as soon as the ViewModel is created.
        load()
    }

    fun load() {
        viewModelScope.launch { loadProfile(this@ProfileViewModel) }
    }

    fun setVisibility(fresh: UserProfileDto, visible: Boolean) {
        viewModelScope.launch { setVisibilityAction(fresh, visible) }
    }

    /** Отправить обращение: тема и текст. */
    fun sendMessage(subject: String, message: String, onSent: () -> Unit) {
        viewModelScope.launch { sendMessageAction(subject, message, onSent) }
    }

    /** Сохранить «Настройки»: маркетинг и email, слитые с полным профилем. */
    fun saveSettings(fresh: UserProfileDto, marketing: Boolean, email: String, onSaved: () -> Unit) {
        // Launched in viewModelScope, so the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch { saveProfileJob(fresh, marketing, email, onSaved) }
    }

    /** Flips the profile's visibility: hidden (or unknown) becomes visible and back. */
    fun toggleVisibility() {
        val st = state.value.profile
        // Skips when no profile is loaded or another action is running.
        if (st != null && !state.value.isActing) {
            // Asks for the opposite visibility; null visibility counts as hidden, so show
            // becomes true.
            val show = st.profileInfo?.isVisible != true
            setVisibility(st, show)
        }
    }

    /** «Выйти»: ends the session, so the app returns to the login. */
    fun logout() {
        session.signOut()
    }
}
