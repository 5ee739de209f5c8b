/*
 * Fetches prompt categories through the view model's prompts API. On success it replaces
 * promptCategories in the shared state, and a failed fetch leaves the state unchanged.
 */
package app.onboarding

import kotlinx.coroutines.flow.update

class LoadPromptsJob(
    private val viewModel: OnboardingViewModel
) {
    suspend fun loadPrompts() {
        val promptsResult = runCatching { viewModel.promptsApi.fetchPrompts() }

        promptsResult.fold(
            onSuccess = { response ->
                viewModel.state.update { current ->
                    current.copy(promptCategories = response.categories)
                }
            },
            onFailure = {}
        )
    }
}
