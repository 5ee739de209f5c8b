package app.di

import analytics.AnalyticsQueue
import app.api.AuthApi
import app.api.ChatApi
import app.api.LikesApi
import app.api.SessionApi
import app.api.DataApi
import app.api.FeedApi
import app.api.MediaApi
import app.api.NotificationApi
import app.api.ProfileApi
import app.auth.session.AuthSessionManager
import app.auth.storage.TokenStore
import app.network.ApiClient
import app.network.ChatSocketClient
import app.network.NetworkBuilder
import app.push.MessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.valrarel.app.ValraRelApp
import ru.valrarel.app.core.network.api.EventsApi

/** Creates every service of the app once; screens reach them through it. */
class AppContainer(val app: ValraRelApp) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val apiClient = ApiClient(ApiClient.defaultBaseUrl)
    val tokenStore = TokenStore(app)

    val authApi = AuthApi(apiClient)
    val profileApi = ProfileApi(apiClient)
    val api = EventsApi(apiClient)
    val mediaApi = MediaApi(apiClient)
    val dataApi = DataApi(apiClient)
    val feedApi = FeedApi(apiClient)
    val notificationApi = NotificationApi(apiClient)

    val analyticsTracker = AnalyticsQueue(api)

    val messagingService = MessagingService(app, apiClient, scope)

    val sessionManager = AuthSessionManager(tokenStore, apiClient, authApi, profileApi) { token ->
        if (token != null) messagingService.register()
    }

    val bootstrapper = AppBootstrapper(sessionManager, scope)

    /** The socket lives beside the API: ws(s) on the same host, or the production chat host. */
    val chatSocket = ChatSocketClient(
        tokenProvider = { apiClient.accessToken },
        url = System.getProperty("valrarel.api.url")?.replaceFirst("http", "ws")?.plus("/chat")
            ?: "wss://chat.example/api-chats/v1/chat",
    )

    val network = NetworkBuilder(app)

    init {
        // A 401 refreshes the tokens once; the request is then repeated with the new access token.
        apiClient.tokenRefresher = {
            runCatching {
                val stored = tokenStore.loadTokens() ?: return@runCatching null
                authApi.refresh(stored.refreshToken).also { tokenStore.saveTokens(it) }.accessToken
            }.getOrNull()
        }
    }

    // Chats and likes.
    val chatService = ChatApi(apiClient)
    val likesApi = LikesApi(apiClient)
    /** The likes service, under the name the invite candidates loader uses. */
    val settingsService get() = likesApi
    /** The profile service, under the name the chat and nearby code uses for other users' cards. */
    val userService get() = profileApi
    val sessionService = SessionApi(apiClient)
}
