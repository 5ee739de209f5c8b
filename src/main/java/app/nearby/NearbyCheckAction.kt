/*
 * Runs a manual proximity check. It reads the device location, reports it to geoPing as a single
 * point, turns the reply into a status text and then calls launchLoad with geoPingSource and the
 * cards and refresh states. Loading, error and count states are reset at the start, and loading is
 * cleared in finally on every path. A missing location only sets an error, and any exception from
 * the location lookup or the request ends up in errorState.
 */
package app.nearby

import android.content.Context
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import app.delegate.launchLoad
import app.di.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import ru.valrarel.app.core.network.api.GeoPingBody
import ru.valrarel.app.core.network.api.GeoPointBody

internal class NearbyCheckAction(
    private val context: Context,
    private val container: AppContainer,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val nearbyCountState: MutableState<String?>,
    private val lastCheckedState: MutableState<String?>,
    private val geoPingSource: J4.c_2,
    private val cardsState: MutableState<Boolean>,
    private val refreshState: MutableState<List<EncounterRow>>,
) {
    suspend operator fun invoke() {
        loadingState.value = true
        errorState.value = null
        // Clearing the count first means an old status is not shown next to a new error.
        nearbyCountState.value = null
        try {
            val locationManager = context.getSystemService(LocationManager::class.java)
            val location =
                withContext(Dispatchers.Main) {
                    LastLocationFetcher(locationManager).invoke()
                }
            if (location != null) {
                // Coordinates go out as strings and accuracy as a double. recordedAt is the
                // current instant in ISO-8601, not the time of the location fix.
                val response =
                    container.apiService.geoPing(
                        GeoPingBody(
                            points =
                                listOf(
                                    GeoPointBody(
                                        lat = location.latitude.toString(),
                                        lon = location.longitude.toString(),
                                        accuracyM = location.accuracy.toDouble(),
                                        recordedAt = Instant.now().toString(),
                                    ),
                                ),
                        ),
                    )
                // A null newEncounters counts as zero. For example, null becomes 0, which selects
                // the no-new message.
                val newCount = response.newEncounters ?: 0
                // Set only after a successful response, so a failed check keeps the previous time.
                lastCheckedState.value = Instant.now().toString()
                nearbyCountState.value =
                    if (newCount > 0) {
                        "Новых рядом: $newCount — открой анкету"
                    } else {
                        "Проверили · пока без новых"
                    }
                container.eventLogger.track(
                    "geo_ping",
                    mapOf("source" to "gps", "new" to newCount.toString()),
                )
                // Reached only after a successful ping; the no-location branch skips it.
                launchLoad(geoPingSource, container, cardsState, errorState, refreshState)
            } else {
                errorState.value = "Не видим геолокацию. Включи GPS и доступ «При использовании»."
            }
        } catch (e: Exception) {
            errorState.value = e.message ?: "Не удалось проверить"
        } finally {
            loadingState.value = false
        }
    }
}
