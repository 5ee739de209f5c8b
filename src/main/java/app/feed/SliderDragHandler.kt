/*
 * Adjusts filter ranges by steps relative to the current state and handles a city pick. Each
 * slider method reads the state, adds the given value to one bound and passes both bounds to the
 * view model. Picking a city hides the picker and reloads filters.
 */
package app.feed

import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.model.CityDto

// The state holds the filters UI state for the slider handlers and the picker visibility flag for the city handler.
internal class SliderDragHandler(
    private val viewModel: MatchingViewModel,
    private val state: MutableState<Any>,
) {
    /**
     * The value is a delta: ageMin 25 with value 2 sends 27, with the same ageMax.
     */
    private fun setAgeMin(value: Int) {
        viewModel.setAgeRange((state.value as FiltersUiState).ageMin + value, (state.value as FiltersUiState).ageMax)
    }

    private fun setAgeMax(value: Int) {
        viewModel.setAgeRange((state.value as FiltersUiState).ageMin, (state.value as FiltersUiState).ageMax + value)
    }

    private fun setHeightMin(value: Int) {
        viewModel.setHeightRange((state.value as FiltersUiState).heightMin + value, (state.value as FiltersUiState).heightMax)
    }

    private fun setHeightMax(value: Int) {
        viewModel.setHeightRange((state.value as FiltersUiState).heightMin, (state.value as FiltersUiState).heightMax + value)
    }

    private fun onLocationSelected(city: CityDto) {
        state.value = false
        viewModel.loadFilters()
    }
}
