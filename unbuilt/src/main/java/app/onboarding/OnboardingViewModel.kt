package app.onboarding

import app.animation.BirthdayParser
import app.api.ProfileApi
import app.api.PromptsApi
import app.auth.session.AuthSessionManager
import app.storage.AppPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import ru.valrarel.app.core.network.model.SurveyAnswerPatch
import ru.valrarel.app.core.network.model.SurveyStepAnswersPatch
import ru.valrarel.app.core.network.model.SurveyStepDto
import ru.valrarel.app.core.network.model.extractOptions
import ru.valrarel.app.core.network.model.isMultipleChoice

class OnboardingViewModel(
    private val surveyApi: PromptsApi,
    private val profileApi: ProfileApi,
    private val session: AuthSessionManager,
    private val preferences: AppPreferences?,
) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pendingStep: OnboardingStep

    // Arguments follow the parameter order of OnboardingUiState.
    private val _state = MutableStateFlow(
        OnboardingUiState(
            OnboardingStep.Loading,
            null,
            "",
            "",
            "male",
            "",
            "170",
            "",
            "",
            emptyList(),
            0,
            emptyMap(),
            "",
            emptyList(),
            null,
            false,
            "",
            "",
            RequestState.FirstRequest,
            emptyList(),
            emptyList(),
            "",
            "",
            emptyList(),
            emptyList(),
            null,
            "",
            "",
        ),
    )
    val uiState = _state.asStateFlow()
    private fun restoreSavedProfileDraft() {
        // Without a stored profile, the initial defaults stay in place.
        val profile = session.profile.value ?: return
        // A blank gender or missing birthday or height keeps the current value, so the "male" and
        // "170" defaults survive.
        _state.update { current ->
            current.copy(
                firstName = profile.personalInfo?.firstName.orEmpty(),
                lastName = profile.personalInfo?.lastName.orEmpty(),
                gender = profile.personalInfo?.gender?.takeIf { it.isNotBlank() } ?: current.gender,
                birthday = profile.personalInfo?.birthday?.let(BirthdayParser::format) ?: current.birthday,
                heightCm = profile.personalInfo?.height?.toString() ?: current.heightCm,
            )
        }
    }

    private var surveySteps: List<SurveyStepDto> = emptyList()

    init {
        // Runs synchronously before the two coroutines start, so they see the restored draft.
        restoreSavedProfileDraft()
        viewModelScope.launch { loadSurveySteps() }
        viewModelScope.launch { observeProfile() }
    }

    fun onChooseFac() {
        _state.update {
            it.copy(
                screen = OnboardingStep.PhotoPick,
                activeTag = null,
                statusMessage = "Фото",
            )
        }
    }

    fun chooseOccupation() {
        _state.update {
            it.copy(
                screen = OnboardingStep.Occupation,
                activeTag = null,
                statusMessage = "Работа",
            )
        }
    }

    fun onChooseFlags() {
        _state.update {
            it.copy(
                screen = OnboardingStep.Flags,
                activeTag = null,
                statusMessage = "Флаги",
            )
        }
        viewModelScope.launch {
            loadPrompts()
        }
    }

    fun advanceSurvey() {
        // With no questions loaded, this only starts loading and leaves the screen unchanged.
        if (_state.value.surveyQuestions.isEmpty()) {
            viewModelScope.launch { loadSurvey() }
            return
        }
        _state.update {
            it.copy(
                screen = OnboardingStep.SurveyQuestion,
                activeTag = null,
                surveyQuestionIndex = 0,
                statusMessage = formatSurveyProgress(0, it.surveyQuestions.size),
            )
        }
    }

    /**
     * Takes the first match in server list order, not sorted by stepId like requiredSteps.
     */
    fun nextOptionalStep(): SurveyStepDto? =
        surveySteps.firstOrNull { !it.required && !it.completed }

    fun requiredSteps(): List<SurveyStepDto> =
        surveySteps.filter { it.required }.sortedBy { it.stepId }

    /**
     * goBack keeps this Failed state when returning to Location from the first survey question.
     */
    fun onLocationFailed() {
        _state.update {
            it.copy(
                activeTag = null,
                citySearchState = RequestState.Failed,
            )
        }
    }

    /**
     * Every change also clears activeTag, as the screen transitions do.
     */
    fun onSurveyOptionClick(questionId: String, optionId: String, isMultiple: Boolean, canDeselect: Boolean) {
        _state.update { current ->
            val previous = current.surveyAnswers[questionId] ?: emptyList()
            val selected = when {
                // Multiple choice toggles the option. Single choice replaces the selection.
                // Clicking the sole selected option clears it only when canDeselect is set.
                isMultiple && optionId in previous -> previous - optionId
                isMultiple -> previous + optionId
                previous == listOf(optionId) -> if (canDeselect) emptyList() else previous
                else -> listOf(optionId)
            }
            // If the question is not found in surveySteps, options is empty and no follow-up
            // answers are removed.
            val options = surveySteps
                .flatMap { it.questions }
                .firstOrNull { it.questionId == questionId }
                ?.let { extractOptions(it) }
                ?: emptyList()
            val shownFollowUps = options
                .filter { opt -> opt.id in selected }
                .flatMap { opt -> opt.questions.map { fq -> fq.questionId } }
                .toSet()
            // Subtracting shownFollowUps keeps answers to a follow-up that belongs to both a
            // selected and an unselected option.
            val hiddenFollowUps = options
                .filter { opt -> opt.id !in selected }
                .flatMap { opt -> opt.questions.map { fq -> fq.questionId } }
                .toSet()
            // Answers to follow-up questions that no selected option shows any more are dropped
            current.copy(
                activeTag = null,
                surveyAnswers = current.surveyAnswers + (questionId to selected) - (hiddenFollowUps - shownFollowUps),
            )
        }
    }

    fun goBack() {
        val s = _state.value
        when (s.screen) {
            OnboardingStep.Name -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Splash,
                        statusMessage = "Онбординг",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.Birthday -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Name,
                        statusMessage = "Имя",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.GenderHeight -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Birthday,
                        statusMessage = "Дата рождения",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.Location -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.GenderHeight,
                        statusMessage = "Пол и рост",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.CityPicker -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Location,
                        statusMessage = "Геолокация",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.SurveyQuestion -> {
                // Back from the first question returns to Location rather than CityPicker.
                if (s.surveyQuestionIndex == 0) {
                    _state.update {
                        it.copy(
                            screen = OnboardingStep.Location,
                            statusMessage = "Геолокация",
                            activeTag = null,
                            citySearchState = when {
                                // A failed location lookup stays failed. Otherwise the state
                                // reflects whether a city name is already set.
                                it.citySearchState == RequestState.Failed -> RequestState.Failed
                                it.cityName.isBlank() -> RequestState.FirstRequest
                                else -> RequestState.CitySelected
                            },
                        )
                    }
                } else {
                    // surveyQuestionIndex is 1 or more here, so index never goes below 0.
                    val index = s.surveyQuestionIndex - 1
                    _state.update {
                        it.copy(
                            surveyQuestionIndex = index,
                            statusMessage = formatSurveyProgress(index, it.surveyQuestions.size),
                        )
                    }
                }
            }
            OnboardingStep.Occupation -> {
                // Back from Occupation lands on the last survey question. coerceAtLeast keeps the
                // index at 0 when the list is empty.
                val index = (s.surveyQuestions.size - 1).coerceAtLeast(0)
                _state.update {
                    it.copy(
                        surveyQuestionIndex = index,
                        screen = OnboardingStep.SurveyQuestion,
                        statusMessage = formatSurveyProgress(index, it.surveyQuestions.size),
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.Flags -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Occupation,
                        statusMessage = "Работа",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.Prompts -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Flags,
                        statusMessage = "Флаги",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.AboutMe -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.Prompts,
                        statusMessage = "Открывашки",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.PhotoPick -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.AboutMe,
                        statusMessage = "О себе",
                        activeTag = null,
                    )
                }
            }
            OnboardingStep.PhotoCrop -> {
                _state.update {
                    it.copy(
                        screen = OnboardingStep.PhotoPick,
                        statusMessage = "Фото",
                        activeTag = null,
                    )
                }
            }
            else -> {}
        }
    }

    fun setSearchQuery(value: String?) {
        _state.update { it.copy(activeTag = null, citySearchQuery = value) }
    }

    companion object {

        /**
         * Questions without options are dropped. A question is required only when both it and its
         * step are required.
         */
        private fun collectFilledQuestions(steps: List<SurveyStepDto>): List<FlatQuestion> {
            return steps
                .sortedBy { it.stepId }
                .flatMap { step ->
                    step.questions.map { q ->
                        FlatQuestion(
                            stepId = step.stepId,
                            stepTitle = step.title,
                            question = q,
                            options = extractOptions(q),
                            isMultiple = q.isMultipleChoice,
                            isRequired = step.required && q.required,
                        )
                    }
                }
                .filter { it.options.isNotEmpty() }
        }

        private fun buildStepPatches(
            vm: OnboardingViewModel,
            answers: Map<String, List<String>>,
        ): List<SurveyStepAnswersPatch> = vm.surveySteps.mapNotNull { step ->
            val answerEntries = step.questions.flatMap { q ->
                val ownAnswers = (answers[q.questionId] ?: emptyList()).map { SurveyAnswerPatch(q.questionId, it) }
                // Follow-up questions of the selected options are sent along with their parent question
                val followUpAnswers = extractOptions(q)
                    .filter { opt -> opt.id in (answers[q.questionId] ?: emptyList()) }
                    .flatMap { opt -> opt.questions }
                    .distinctBy { fq -> fq.questionId }
                    .flatMap { fq -> (answers[fq.questionId] ?: emptyList()).map { SurveyAnswerPatch(fq.questionId, it) } }
                // Within a question, follow-up answers come before the parent's own answers.
                followUpAnswers + ownAnswers
            }

            // Steps with no answers are left out, and every step that is sent is marked completed.
            if (answerEntries.isEmpty()) null else SurveyStepAnswersPatch(
                stepId = step.stepId,
                completed = true,
                answers = answerEntries,
            )
        }

        /**
         * index is zero-based, so index 0 of 5 shows "Анкета 1 из 5".
         */
        private fun formatSurveyProgress(index: Int, total: Int): String {
            val current = index + 1
            return "Анкета $current из $total"
        }

        /**
         * Only the first 10 characters are parsed as an ISO date, so "2000-05-01T00:00" is read as
         * 2000-05-01. The date must be on or before today minus 18 years, with year 1900 or later.
         * Any parse failure yields false.
         */
        fun isValidBirthday(raw: String): Boolean {
            return runCatching {
                val date = LocalDate.parse(raw.take(10))
                val threshold = LocalDate.now().minusYears(18)
                !date.isAfter(threshold) && date.year >= 1900
            }.getOrDefault(false)
        }
    }
}
