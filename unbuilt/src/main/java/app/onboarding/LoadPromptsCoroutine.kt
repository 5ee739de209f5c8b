package app.onboarding

import kotlinx.coroutines.flow.update

/**
 * Background preload of prompt answers for onboarding questions.
 */
internal class LoadPromptsCoroutine(
    private val viewModel: OnboardingViewModel
) {

    /**
     * The previous answers stay when the load throws or returns null. Only a non-null response
     * replaces promptAnswers.
     */
    suspend fun run() {
        // A failed load is ignored.
        val response = try {
            viewModel.promptsApi.load()
        } catch (e: Throwable) {
            null
        }
        if (response != null) {
            viewModel.state.update { it.copy(promptAnswers = response.categories) }
        }
    }
}
