package app.di

import analytics.AnalyticsQueue
import androidx.compose.runtime.mutableStateOf
import app.api.AuthApi
import app.api.CatalogApi
import app.api.ChatApi
import app.api.CitiesApi
import app.api.LikesApi
import app.api.SessionApi
import app.api.DataApi
import app.api.DeviceRegistrar
import app.api.FeedApi
import app.api.MatchingApi
import app.api.MediaApi
import app.api.NotificationApi
import app.api.ProfileApi
import app.api.PromptsApi
import app.api.VoiceApi
import app.auth.session.AuthSessionManager
import app.auth.storage.TokenStore
import app.network.ApiClient
import app.network.ChatSocketClient
import app.network.NetworkBuilder
import app.profile.ProfileRepository
import app.push.MessagingService
import app.scoring.submitScoringChecks
import app.storage.AppPreferences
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

    // The profile area: prompts and questionnaire, communities, and the own profile for other screens.
    val promptsApi = PromptsApi(apiClient)
    val catalogApi = CatalogApi(apiClient)
    val profileRepository = ProfileRepository(profileApi, sessionManager)
    /** The same service as [profileApi], under the name the chat and nearby screens use. */
    val userService get() = profileApi

    // Onboarding: the city search (callers name it analyticsApi) and device settings.
    val analyticsApi = CitiesApi(apiClient)
    val preferences = AppPreferences(app)

    /** The feed's services: the deck, likes and filters, and the device with its feature flags. */
    val matchingRepository = MatchingApi(apiClient)
    val deviceRegistrar = DeviceRegistrar(apiClient)

    // Chats and likes.
    val chatService = ChatApi(apiClient)
    val likesApi = LikesApi(apiClient)
    /** The likes service, under the name the invite candidates loader uses. */
    val settingsService get() = likesApi
    val sessionService = SessionApi(apiClient)

    // The voice interview's server sessions.
    val voiceApi = VoiceApi(apiClient)

    // Events «По душе» and company invites, and trust scoring.
    /** The events and scoring service, under the name the events, invites and scoring screens use. */
    val apiService get() = api
    /** The analytics queue, under the name the events, invites and scoring screens use. */
    val eventLogger get() = analyticsTracker

    suspend fun scoringProfile() = apiService.getScoringProfile()

    /** Starts the chosen checks ([submitScoringChecks]): the notice to show, or the failure thrown. */
    suspend fun scoringStart(selectedSources: List<String>): String? {
        val error = mutableStateOf<String?>(null)
        val notice = mutableStateOf<String?>(null)
        submitScoringChecks(this, mutableStateOf(false), error, notice, mutableStateOf(selectedSources.toSet()), mutableStateOf(null))
        error.value?.let { throw IllegalStateException(it) }
        return notice.value
    }
}
