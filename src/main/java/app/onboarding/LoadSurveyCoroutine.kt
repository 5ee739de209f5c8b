/*
 * Loads the survey, keeps its raw steps on the view model and, if they hold any filled questions,
 * opens the first survey question; otherwise the reason stays in error and the phase is left
 * unchanged.
 */
package app.onboarding

import kotlinx.coroutines.flow.update

internal class LoadSurveyCoroutine(
    private val viewModel: OnboardingViewModel
) {

    suspend fun run() {
        // The loading message goes into error before the call, so it stays on screen until a later
        // update replaces or clears it.
        viewModel.state.update { st ->
            st.copy(error = "Загружаем анкету…")
        }
        try {
            val response = viewModel.promptsApi.loadSurvey()
            viewModel.surveySteps = response.steps
            val questions = viewModel.collectFilledQuestions(response.steps)
            if (questions.isEmpty()) {
                viewModel.state.update { st ->
                    st.copy(
                        error = "Анкета пуста с сервера. Попробуйте позже или «Повторить»."
                    )
                }
                return
            }
            // questionIndex restarts at 0 and progressLabel is built for that same index over
            // questions.size.
            viewModel.state.update { st ->
                st.copy(
                    phase = OnboardingStep.SurveyQuestion,
                    error = null,
                    questions = questions,
                    questionIndex = 0,
                    progressLabel = viewModel.formatSurveyProgress(0, questions.size),
                )
            }
        } catch (e: Exception) {
            viewModel.state.update { st ->
                st.copy(error = e.message ?: "Не удалось загрузить анкету")
            }
        }
    }
}
