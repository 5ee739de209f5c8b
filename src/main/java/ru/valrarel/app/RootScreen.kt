package ru.valrarel.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth.session.AuthState
import app.di.AppContainer

/** Routes by the session state: login, onboarding or the main tabs. */
@Composable
fun RootScreen(resolvedRuntime: AuthState?, deepLinkQuery: String?, container: AppContainer) {
    when (resolvedRuntime) {
        null, AuthState.Bootstrapping -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        AuthState.Unauthenticated -> Text("Вход")
        AuthState.NeedsOnboarding -> Text("Анкета")
        AuthState.Authenticated -> Text("Главная")
        AuthState.Offline -> Text("Нет связи с сервером")
    }
}
