/*
 * Fetches the FAQ into Compose states owned by the caller. It raises the loading flag around one
 * GET request and clears any earlier error first.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.NotificationApi
import ru.valrarel.app.core.network.model.FaqItemDto as FaqQuestionDto
import ru.valrarel.app.core.network.model.FaqResponseDto

internal val loadFaqAction: suspend (NotificationApi, MutableState<Boolean>, MutableState<String?>, MutableState<List<FaqQuestionDto>?>) -> Unit = { api, loading, error, faq ->
    loading.value = true
    error.value = null
    try {
        faq.value = api.apiClient.requestAndDecode("GET", "/faq", FaqResponseDto.serializer()).questions
    } catch (e: Exception) {
        // On failure the earlier list stays as it was, and an exception without a message gets the
        // fallback text.
        error.value = e.message ?: "Не удалось загрузить"
    } finally {
        loading.value = false
    }
}
