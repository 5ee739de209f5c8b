package app.api

import app.network.ApiClient
import ru.valrarel.app.core.network.model.UserSubscriptionDto

/** Subscriptions: callers read the tariffs through [client] themselves (GET /subscriptions/tariffs). */
class MediaApi(val client: ApiClient) {
    suspend fun getSubscription(): UserSubscriptionDto =
        client.requestAndDecode("GET", "/users/subscription", UserSubscriptionDto.serializer())
}
