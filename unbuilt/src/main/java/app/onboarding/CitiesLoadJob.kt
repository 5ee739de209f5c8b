/*
 * Adds the city picker to a lazy list in a fixed order. It shows a header, an optional search bar
 * and the selected city rows, then the cities section, then either region rows or an info section,
 * and ends with a footer. Every row item gets the same scope, content API and shared states, so a
 * tap acts on them directly.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.api.ContentApi
import app.events.EventViewModel
import app.render.CityRow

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
    // Only a null search text hides the bar; an empty string still shows it.
    if (searchText != null) {
        item { OnboardingSearchBar(searchQuery = searchText) }
    }
    if (cities.isNotEmpty()) {
        item { SelectedSection() }
        // City names serve as item keys, and Compose requires keys to be unique within the list.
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
    // The cities section is added even when the cities list is empty.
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
