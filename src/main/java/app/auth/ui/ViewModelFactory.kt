/*
 * Builds one of three view models from two arguments stored untyped. Each public constructor fixes
 * a type code (0 auth, 1 chats, 2 profile), and create casts p1 and p2 back to the matching types.
 * modelClass is not consulted, so the result depends only on which constructor built the factory.
 */
package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.AuthApi
import app.api.ChatApi
import app.api.ProfileApi
import app.auth.session.AuthSessionManager
import app.chat.ChatsViewModel
import app.profile2.ProfileViewModel

class ViewModelFactory private constructor(
    private val type: Int,
    private val p1: Any,
    private val p2: Any?,
) : ViewModelProvider.Factory {

    constructor(authApi: AuthApi, sessionManager: AuthSessionManager) : this(0, authApi, sessionManager)
    constructor(chatApi: ChatApi, contactsApi: ProfileApi?) : this(1, chatApi, contactsApi)
    constructor(profileApi: ProfileApi, sessionManager: AuthSessionManager) : this(2, profileApi, sessionManager)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any type other than 0 or 1 yields ProfileViewModel.
        val vm: ViewModel = when (type) {
            0 -> AuthViewModel(
                authApi = p1 as AuthApi,
                session = p2 as AuthSessionManager
            )
            1 -> ChatsViewModel(
                chatApi = p1 as ChatApi,
                reportApi = p2 as ProfileApi?
            )
            else -> ProfileViewModel(
                profileApi = p1 as ProfileApi,
                session = p2 as AuthSessionManager
            )
        }
        return vm as T
    }
}
