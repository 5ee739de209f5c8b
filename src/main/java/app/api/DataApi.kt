package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.PaymentAndroidRequest
import ru.valrarel.app.core.network.model.PaymentAndroidResponse

/** Web checkout payments: callers ask the status through [client] themselves (POST /payments/android/status). */
class DataApi(val client: ApiClient) {
    suspend fun createPayment(tariffId: String): PaymentAndroidResponse =
        client.requestAndDecode("POST", "/payments/android", PaymentAndroidResponse.serializer(),
            Json.encodeToString(PaymentAndroidRequest(tariffId)))
}
