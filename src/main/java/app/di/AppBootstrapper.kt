package app.di

import app.auth.session.AuthSessionManager
import app.auth.session.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Starts the session from the stored tokens when the UI first asks for the runtime state. */
class AppBootstrapper(session: AuthSessionManager, scope: CoroutineScope) {
    val runtime: StateFlow<AuthState?> = session.state
        .onStart { scope.launch { session.refreshSession() } }
        .stateIn(scope, SharingStarted.Lazily, null)
}
