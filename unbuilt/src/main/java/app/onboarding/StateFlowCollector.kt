/*
 * Feeds every uiState emission to an OnboardingStateCollector, suspending while collection runs.
 */
package app.onboarding

class StateFlowCollector(
    private val viewModel: OnboardingViewModel
) {
    suspend fun collectState() {
        viewModel.uiState.collect(
            OnboardingStateCollector(viewModel)
        )
    }
}
