package app.push

import android.content.Context
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import push.PushTokenProvider
import ru.valrarel.app.core.network.model.FcmTokenRequest

/** Sends the device's push token to the backend for the signed-in user. */
class MessagingService(
    private val context: Context,
    private val client: ApiClient,
    private val scope: CoroutineScope,
) {
    @Volatile
    private var token: String? = null

    fun startTokenRefresh() {
        PushTokenProvider.onToken(context) { token = it; register() }
    }

    /** Called again on every new access token: the push token belongs to the user of the session. */
    fun register() {
        val pushToken = token ?: return
        if (client.accessToken == null) return
        scope.launch {
            runCatching { client.send("POST", "/users/fcm-token", Json.encodeToString(FcmTokenRequest(pushToken))) }
        }
    }
}
