/*
 * Fetches cities for a query and publishes the result into Compose state: a name-to-id map,
 * display rows, and an AsyncState that goes to Loading and then to Loaded, Empty or Stale. A
 * non-blank query waits half a second first, so a caller that cancels during that pause sends no
 * request. A blank query's rows also become the saved selection. Cancellation is rethrown so the
 * coroutine ends instead of showing Stale.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.render.PlCityRow as CityRow
import app.render.CityType as CityRowType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun loadCities(
    query: String?,
    searchApi: AppContainer,
    cityIdByName: MutableState<Map<String, String>>,
    cities: MutableState<List<CityRow>>,
    selectionState: MutableState<List<CityRow>>,
    activeQuery: MutableState<AsyncState>
) {
    // Debounce typed queries; an empty query loads at once.
    if (!query.isNullOrBlank()) {
        delay(500L)
    }
    activeQuery.value = Loading
    try {
        val response = searchApi.analyticsApi.searchCities(query)
        // If two cities share a name, associate keeps the id of the later one.
        cityIdByName.value = response.cities.associate {
            it.name to it.id
        }
        cities.value = response.cities.mapIndexed { index, city ->
            val type = when {
                // The index check runs first, so the last row is LastChild even if it has a
                // region. With three cities, only index 2 gets LastChild.
                index == response.cities.lastIndex -> CityRowType.LastChild
                !city.region.isNullOrBlank() -> CityRowType.Region
                else -> CityRowType.Default
            }
            CityRow(
                city = city.name,
                region = city.region,
                type = type
            )
        }
        if (query.isNullOrBlank()) {
            selectionState.value = cities.value
        }
        activeQuery.value = if (cities.value.isEmpty()) Empty else Loaded(cities.value)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        activeQuery.value = Stale
    }
}
