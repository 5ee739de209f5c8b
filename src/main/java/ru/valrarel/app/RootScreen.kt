package ru.valrarel.app

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.Action
import app.auth.session.AuthState
import app.chat.ChatContent
import app.chat2.LikesScreen
import app.di.AppContainer
import app.feed.MatchScreen
import app.input.MainTab
import app.input.NoConnectionScreen
import app.input.PhoneAuthScreen
import app.input.SelectableItemRow
import app.onboarding2.OnboardingScreen
import app.profile2.FeatureFlags
import app.profile2.ProfileTabScreen
import app.profile2.ScoringLoader
import app.ui.components.parseDeepLink
import kotlinx.coroutines.launch

/** Routes by the session state: login, onboarding or the main tabs. */
@Composable
fun RootScreen(resolvedRuntime: AuthState?, deepLinkQuery: String?, container: AppContainer) {
    val scope = rememberCoroutineScope()
    when (resolvedRuntime) {
        null, AuthState.Bootstrapping -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        AuthState.Unauthenticated -> PhoneAuthScreen(container)
        AuthState.NeedsOnboarding -> OnboardingScreen(container)
        AuthState.Authenticated -> MainScreen(deepLinkQuery, container)
        AuthState.Offline -> NoConnectionScreen(onRetry = { scope.launch { container.sessionManager.refreshSession() } })
    }
}

/**
 * The main tabs under the tab bar; a deep link's query picks the tab it names, and a link to the
 * profile tab's pages is handed on to it.
 */
@Composable
private fun MainScreen(deepLinkQuery: String?, container: AppContainer) {
    var tab by rememberSaveable { mutableStateOf(MainTab.Feed) }
    // An open chat takes the whole screen: the tab bar goes.
    var chatOpen by remember { mutableStateOf(false) }
    // At the start the device registers (with the backend's flags) and app_open goes out; with the
    // «scoring» flag the trust tier and score load for the profile tab.
    val features = remember { mutableStateOf<FeatureFlags>(emptyMap()) }
    val trustTier = remember { mutableStateOf<Any?>(null) }
    val trustScore = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(Unit) { ScoringLoader(container, features, trustTier, trustScore) }
    // A link for the profile tab: its action and the page word it names, until the tab takes it.
    var profileLink by remember { mutableStateOf<Pair<Action, String>?>(null) }
    LaunchedEffect(deepLinkQuery) {
        // The link names its page in deep_link_value, which parseDeepLink matches as the host.
        val page = deepLinkQuery?.let { Uri.parse("valrarel://link?$it").getQueryParameter("deep_link_value") }?.lowercase().orEmpty()
        val action = deepLinkQuery?.let { parseDeepLink(Uri.parse("valrarel://$page?$it")) }
        if (action != null) tab = MainTab.entries[action.destinationId]
        if (action?.destinationId == 3) profileLink = action to page
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.Center) {
            when (tab) {
                MainTab.Feed -> MatchScreen(container, Modifier, {}, {}, onOpenChat = { tab = MainTab.Chats })
                MainTab.Chats -> ChatContent(container, Modifier, onOpenChat = { chatOpen = it }, onBack = { tab = MainTab.Feed }, isReadOnly = false)
                MainTab.Likes -> LikesScreen(container)
                MainTab.Profile -> ProfileTabScreen(container, trustTier.value, trustScore.value, profileLink) { profileLink = null }
            }
        }
        if (!chatOpen || tab != MainTab.Chats) SelectableItemRow(tab, Modifier.navigationBarsPadding(), onSelect = { tab = it })
    }
}
