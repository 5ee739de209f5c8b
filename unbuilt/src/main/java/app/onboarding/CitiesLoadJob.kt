package app.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.api.ContentApi
import app.di.AppContainer
import app.events.EventViewModel
import app.render.CityRow
import app.render.CityRowType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Item order is header, optional search bar, selected cities, city section, then regions or info,
 * then footer.
 */
internal fun LazyListScope.renderCityList(
    cities: ArrayList<CityRow>,
    regions: ArrayList<CityRow>,
    queryState: MutableState<Any?>,
    selectedState: MutableState<Any?>,
    searchTextState: MutableState<String?>,
    scope: EventViewModel,
    contentApi: ContentApi,
    resultsState: MutableState<Any?>
) {
    item { OnboardingHeader(queryState, selectedState) }
    val searchText = searchTextState.value
    // The search bar is shown only while there is search text.
    if (searchText != null) {
        item { OnboardingSearchBar(searchQuery = searchText) }
    }
    if (cities.isNotEmpty()) {
        item { SelectedSection() }
        // City names are the item keys, so they must be unique within each list.
        items(cities, key = { it.city }) { row ->
            CityRowItem(
                row = row,
                scope = scope,
                contentApi = contentApi,
                resultsState = resultsState,
                queryState = queryState,
                selectedState = selectedState
            )
        }
    }
    // This section is added even when cities is empty.
    item { CitiesSection(cities) }
    if (regions.isEmpty()) {
        item { OnboardingInfoSection() }
    } else {
        items(regions, key = { it.city }) { row ->
            RegionRowItem(
                row = row,
                scope = scope,
                contentApi = contentApi,
                resultsState = resultsState,
                queryState = queryState,
                selectedState = selectedState
            )
        }
    }
    item {
        SearchFooter()
    }
}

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
    // A cancel during the delay ends the call before Loading is set.
    activeQuery.value = Loading
    try {
        val response = searchApi.analyticsApi.searchCities(query)
        // If two cities share a name, associate keeps the id of the later one.
        cityIdByName.value = response.cities.associate {
            it.cityName to it.cityId
        }
        cities.value = response.cities.mapIndexed { index, city ->
            val type = when {
                // This is checked first, so the last row is LastChild even if it has a region.
                // With three results, index 2 is LastChild.
                index == response.cities.lastIndex -> CityRowType.LastChild
                !city.region.isNullOrBlank() -> CityRowType.Region
                else -> CityRowType.Default
            }
            CityRow(
                city = city.cityName,
                region = city.region,
                type = type
            )
        }
        if (query.isNullOrBlank()) {
            // Only an unfiltered load replaces the saved selection used for short queries.
            selectionState.value = cities.value
        }
        activeQuery.value = if (cities.value.isEmpty()) Empty else Loaded(cities.value)
    } catch (error: CancellationException) {
        // Rethrown so the coroutine stops and the results are not marked Stale.
        throw error
    } catch (error: Exception) {
        // Any other failure marks the results Stale. Values already written above are kept.
        activeQuery.value = Stale
    }
}
