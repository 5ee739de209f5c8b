/*
 * Gives ViewModelProvider OnboardingViewModel instances built from the prompts and profile APIs,
 * the session manager and the optional preferences store.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.session.AuthSessionManager
import app.api.PromptsApi
import app.api.ProfileApi
import app.storage.AppPreferences

class ViewModelFactory(
    private val surveyApi: PromptsApi,
    private val profileApi: ProfileApi,
    private val session: AuthSessionManager,
    private val store: AppPreferences?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, and the result is cast to T.
        return OnboardingViewModel(surveyApi, profileApi, session, store) as T
    }
}
