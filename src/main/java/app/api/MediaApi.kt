package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.SubscriptionStatusRequest
import ru.valrarel.app.core.network.model.UserSubscriptionDto

/** Subscriptions: callers read the tariffs through [client] themselves (GET /subscriptions/tariffs). */
class MediaApi(val client: ApiClient) {
    suspend fun getSubscription(): UserSubscriptionDto =
        client.requestAndDecode("GET", "/users/subscription", UserSubscriptionDto.serializer())

    /** "active" renews the subscription at its end, "not_prolonged" lets it run out. */
    suspend fun setProlongStatus(status: String) =
        client.send("PATCH", "/users/subscription", Json.encodeToString(SubscriptionStatusRequest(status)))
}
