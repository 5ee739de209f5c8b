/*
 * Loads referral details with a GET to /referral/details and reports progress, failure text and
 * the decoded result through three MutableState holders owned by the caller.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.FeedApi
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto

internal object ReferralLoadTask {
    suspend fun run(
        feedApi: FeedApi,
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        data: MutableState<ReferralDetailsResponseDto?>,
    ) {
        loading.value = true
        error.value = null
        try {
            data.value = feedApi.client.requestAndDecode(
                "GET",
                "/referral/details",
                ReferralDetailsResponseDto.serializer(),
            )
        } catch (e: Exception) {
            // On failure, data keeps its earlier value, and error gets the exception message or a
            // fixed fallback.
            error.value = e.message ?: "Не удалось загрузить программу"
        } finally {
            // Clears loading after both success and failure.
            loading.value = false
        }
    }
}
