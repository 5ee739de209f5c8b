/*
 * Runs one city search as a suspend block on a coroutine scope and reports loading, error and
 * results through three shared mutable states. A non-blank query waits first, so cancellation
 * during that wait leaves the error and result states untouched, while the finally block always
 * clears loading.
 */
package app.cities

import androidx.compose.runtime.MutableState as h0_2
import app.api.CitiesApi as AnalyticsApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Загружает список городов по запросу; перед поиском по непустому запросу выжидает паузу.
 */
class CitiesLoadJob(
    val query: String?,
    val citiesService: AnalyticsApi,
    val loadingState: h0_2<Boolean>,
    val errorState: h0_2<String?>,
    val citiesState: h0_2<List<*>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null or blank query skips the pause and is sent to the service as null.
            if (!query.isNullOrBlank()) {
                delay(300)
            }
            loadingState.value = true
            errorState.value = null
            val response = citiesService.searchCities(query?.takeIf { it.isNotBlank() })
            citiesState.value = response.cities
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            errorState.value = exception.message ?: "Не удалось загрузить города"
            citiesState.value = emptyList<Any>()
        } finally {
            loadingState.value = false
        }
    }
}
