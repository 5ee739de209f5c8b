package app.onboarding

import kotlinx.coroutines.flow.update

/**
 * Background preload of the prompt catalogue for the prompts step.
 */
internal class LoadPromptsCoroutine(
    private val viewModel: OnboardingViewModel
) {

    /**
     * The previous categories stay when the load throws or returns null. Only a non-null response
     * replaces promptCategories.
     */
    suspend fun run() {
        // A failed load is ignored.
        val response = try {
            viewModel.promptsApi.fetchPrompts()
        } catch (e: Throwable) {
            null
        }
        if (response != null) {
            viewModel.state.update { it.copy(promptCategories = response.categories) }
        }
    }
}
