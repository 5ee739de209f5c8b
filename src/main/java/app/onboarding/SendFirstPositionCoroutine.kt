/*
 * Sends the first user position to profileApi as string coordinates. locationStep is Loading
 * during the request and returns to FirstRequest afterwards, and only a successful send calls
 * next() to advance.
 */
package app.onboarding

import ru.valrarel.app.core.network.model.SetPositionCoords
import ru.valrarel.app.core.network.model.SetPositionRequest
import kotlinx.coroutines.flow.update

internal class SendFirstPositionCoroutine(
    private val viewModel: OnboardingViewModel,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun run() {
        // Coordinates go out as Double.toString text, so 55.75 becomes "55.75", while very small
        // values such as 0.0001 come out in exponent form as "1.0E-4".
        val lat = latitude.toString()
        val lng = longitude.toString()
        viewModel.state.update { it.copy(error = null, locationStep = RequestState.Loading) }
        try {
            viewModel.profileApi.setPosition(
                SetPositionRequest(
                    position = SetPositionCoords(lat = lat, long = lng)
                )
            )
            // FirstRequest is set after both success and failure, so Loading never sticks. Only
            // success moves on, into the survey.
            viewModel.state.update { it.copy(locationStep = RequestState.FirstRequest) }
            viewModel.next()
        } catch (e: Exception) {
            viewModel.state.update { st ->
                st.copy(
                    locationStep = RequestState.FirstRequest,
                    error = e.message ?: "Не отправилось"
                )
            }
        }
    }
}
