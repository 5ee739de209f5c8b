/*
 * Loads the survey and sets the phase at each stage: Loading before the call, Error on an empty
 * result or an exception, and Splash with the flattened questions on success. Counts and failures
 * are logged under the OnboardingVM tag.
 */
package app.onboarding

import android.util.Log
import kotlinx.coroutines.flow.update

internal class LoadSurveyWithLogCoroutine(
    private val viewModel: OnboardingViewModel
) {

    suspend fun run() {
        // error is cleared here so that a message from an earlier attempt does not show beside the
        // Loading phase.
        viewModel.state.update { it.copy(phase = OnboardingStep.Loading, error = null) }
        try {
            val response = viewModel.promptsApi.loadSurvey()
            val steps = response.steps
            // surveySteps is stored before the emptiness check, so it holds the response even when
            // the Error phase follows.
            viewModel.surveySteps = steps
            val questions = viewModel.collectFilledQuestions(steps)
            Log.i("OnboardingVM", "survey loaded steps=${steps.size} flatQuestions=${questions.size}")
            if (questions.isEmpty()) {
                viewModel.state.update { st ->
                    st.copy(
                        phase = OnboardingStep.Error,
                        error = "Анкета пришла пустой (" + (steps.size) + " шагов). Обновите и попробуйте снова."
                    )
                }
                return
            }
            viewModel.state.update { st ->
                st.copy(phase = OnboardingStep.Splash, error = null, questions = questions, progressLabel = "Онбординг")
            }
        } catch (e: Exception) {
            Log.e("OnboardingVM", "survey load failed", e)
            viewModel.state.update { st ->
                st.copy(
                    phase = OnboardingStep.Error,
                    error = e.message ?: "Не удалось загрузить анкету"
                )
            }
        }
    }
}
