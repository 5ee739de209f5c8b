/*
 * One callback type serves two flows, and the public constructor used picks the mode. The file
 * constructor sets mode 0 and holds a dialog-visibility flag. The map constructor sets mode 1 and
 * holds a city-name-to-id map. invoke casts both its argument and the stored state by mode, so
 * each instance must receive only the value type its constructor implies.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.render.PlCityRow as CityRow
import java.io.File
import kotlinx.coroutines.flow.update

// Mode 0 handles a recorded file, any other mode a selected city row.
internal class SelectionHandler private constructor(
    private val mode: Int,
    private val state: MutableState<*>,
    private val viewModel: OnboardingViewModel
) : (Any?) -> Unit {

    constructor(cityIdByName: MutableState<Map<String, String>>, viewModel: OnboardingViewModel) :
        this(1, cityIdByName, viewModel)

    constructor(viewModel: OnboardingViewModel, dialogVisible: MutableState<Boolean>) :
        this(0, dialogVisible, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val file = value as File
                (state as MutableState<Boolean>).value = false
                viewModel.setSearchQuery(file.absolutePath)
            }
            else -> {
                val row = value as CityRow
                // A row whose name is missing from the map is ignored, so nothing changes.
                val cityId = (state.value as Map<String, String>)[row.city]
                if (cityId != null) {
                    // A match moves onboarding to the location step, stores the city name and id,
                    // and clears the error.
                    viewModel.state.update {
                        it.copy(
                            phase = OnboardingStep.Location,
                            error = null,
                            progressLabel = "Геолокация",
                            cityName = row.city,
                            cityId = cityId,
                            locationStep = RequestState.CitySelected
                        )
                    }
                }
            }
        }
    }
}
