/*
 * Runs a step-by-step onboarding flow whose whole screen state is one immutable OnboardingUiState
 * inside a MutableStateFlow; each user action replaces it through update with a new phase and
 * progress label, and usually a cleared error. next and goBack walk one ordered chain in opposite
 * directions: Splash, Name, Birthday, GenderHeight, Location, the survey questions one at a time,
 * Occupation, Flags, Prompts, AboutMe, PhotoPick, then VideoPick. The survey steps held in
 * surveySteps are shared by option clicks, follow-up pruning and building answer patches. Survey
 * loading, prompt loading and submission are handed to separate job objects that receive this view
 * model. On creation a saved profile draft is copied in from the session before the first survey
 * load is launched.
 */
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

/**
 * The API clients and session are public, as are state and surveySteps, so the job objects handed
 * this instance can read and change them; preferences may be null.
 */
class OnboardingViewModel(
    val promptsApi: PromptsApi,
    val profileApi: ProfileApi,
    val session: AuthSessionManager,
    private val preferences: AppPreferences?,
) : ViewModel() {
    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pendingStep: OnboardingStep

    // Arguments follow the parameter order of OnboardingUiState.
    val state = MutableStateFlow(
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
    /**
     * Read-only view for observers; every change goes through state.
     */
    val uiState = state.asStateFlow()
    /**
     * Returns without touching state when the session has no profile. Missing first and last names
     * become empty strings, while a missing or blank gender, a missing birthday and a missing
     * height keep the defaults already in state, such as "male" and "170".
     */
    private fun restoreSavedProfileDraft() {
        val profile = session.profile.value ?: return
        state.update { current ->
            current.copy(
                firstName = profile.personalInfo?.firstName.orEmpty(),
                lastName = profile.personalInfo?.lastName.orEmpty(),
                gender = profile.personalInfo?.gender?.takeIf { it.isNotBlank() } ?: current.gender,
                birthday = profile.personalInfo?.birthday?.let(BirthdayParser::toDigitsDate) ?: current.birthday,
                height = profile.personalInfo?.height?.toString() ?: current.height,
            )
        }
    }

    /**
     * Starts empty; while it is empty, option clicks find no options to prune and buildStepPatches
     * returns an empty list.
     */
    var surveySteps: List<SurveyStepDto> = emptyList()

    init {
        // Runs synchronously before the survey load starts, so it sees the restored draft.
        restoreSavedProfileDraft()
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { loadSurveyWithLog() }
    }

    /**
     * Reached from AboutMe by next and left for VideoPick.
     */
    fun onChooseFac() {
        state.update {
            it.copy(
                phase = OnboardingStep.PhotoPick,
                error = null,
                progressLabel = "Фото",
            )
        }
    }

    /**
     * Entered after the last survey question, both from next and from goBack on Flags.
     */
    fun chooseOccupation() {
        state.update {
            it.copy(
                phase = OnboardingStep.Occupation,
                error = null,
                progressLabel = "Работа",
            )
        }
    }

    /**
     * The phase switches to Flags at once; the prompts load afterwards in a separate coroutine, so
     * the Flags screen can show before they arrive.
     */
    fun onChooseFlags() {
        state.update {
            it.copy(
                phase = OnboardingStep.Flags,
                error = null,
                progressLabel = "Флаги",
            )
        }
        viewModelScope.launch {
            loadPrompts()
        }
    }

    /**
     * With no questions yet, a survey load is started and the phase is left unchanged, so the user
     * stays where they were. Otherwise the survey always restarts at the first question; with 5
     * questions the label becomes "Анкета 1 из 5".
     */
    fun advanceSurvey() {
        if (state.value.questions.isEmpty()) {
            viewModelScope.launch { loadSurvey() }
            return
        }
        state.update {
            it.copy(
                phase = OnboardingStep.SurveyQuestion,
                error = null,
                questionIndex = 0,
                progressLabel = formatSurveyProgress(0, it.questions.size),
            )
        }
    }

    /**
     * Takes the first match in server list order, not sorted by step like requiredSteps.
     */
    fun nextOptionalStep(): SurveyStepDto? =
        surveySteps.firstOrNull { !it.required && !it.completed }

    /**
     * sortedBy is stable, so steps with equal step numbers keep their server order.
     */
    fun requiredSteps(): List<SurveyStepDto> =
        surveySteps.filter { it.required }.sortedBy { it.step }

    /**
     * goBack from the first survey question keeps this Failed value instead of recomputing it from
     * the city.
     */
    fun onLocationFailed() {
        state.update {
            it.copy(
                error = null,
                locationStep = RequestState.Failed,
            )
        }
    }

    /**
     * Every change also clears error, as the screen transitions do.
     */
    fun onSurveyOptionClick(questionId: String, optionId: String, isMultiple: Boolean, canDeselect: Boolean) {
        state.update { current ->
            val previous = current.answers[questionId] ?: emptyList()
            // Multiple choice toggles the clicked option. Single choice replaces the selection,
            // except that clicking the one option already selected clears it only when canDeselect
            // is true. Example: single, previous ["a"], click "a" with canDeselect false stays
            // ["a"]; click "b" gives ["b"]. Multiple, previous ["a","b"], click "a" gives ["b"].
            val selected = when {
                isMultiple && optionId in previous -> previous - optionId
                isMultiple -> previous + optionId
                previous == listOf(optionId) -> if (canDeselect) emptyList() else previous
                else -> listOf(optionId)
            }
            // Only top-level questions of each step are searched, so a click on a follow-up
            // question finds no options and removes no other answers.
            val options = surveySteps
                .flatMap { it.questions }
                .firstOrNull { it.id == questionId }
                ?.extractOptions()
                ?: emptyList()
            val shownFollowUps = options
                .filter { opt -> opt.id in selected }
                .flatMap { opt -> opt.questions.map { fq -> fq.id } }
                .toSet()
            // A follow-up listed under both a selected and an unselected option stays, since shown
            // ids are taken out of the hidden set. Example: A shows q1 and q2, B shows q2; with A
            // selected, hidden is {q2}, shown is {q1,q2}, and nothing is dropped.
            val hiddenFollowUps = options
                .filter { opt -> opt.id !in selected }
                .flatMap { opt -> opt.questions.map { fq -> fq.id } }
                .toSet()
            // Answers to follow-up questions that no selected option shows any more are dropped
            current.copy(
                error = null,
                answers = current.answers + (questionId to selected) - (hiddenFollowUps - shownFollowUps),
            )
        }
    }

    /**
     * Each branch mirrors the forward move in next; phases with no branch, such as Splash, Loading
     * and VideoPick, leave state unchanged.
     */
    fun goBack() {
        val s = state.value
        when (s.phase) {
            OnboardingStep.Name -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Splash,
                        progressLabel = "Онбординг",
                        error = null,
                    )
                }
            }
            OnboardingStep.Birthday -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Name,
                        progressLabel = "Имя",
                        error = null,
                    )
                }
            }
            OnboardingStep.GenderHeight -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Birthday,
                        progressLabel = "Дата рождения",
                        error = null,
                    )
                }
            }
            OnboardingStep.Location -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.GenderHeight,
                        progressLabel = "Пол и рост",
                        error = null,
                    )
                }
            }
            // CityPicker returns to Location both here and in next.
            OnboardingStep.CityPicker -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Location,
                        progressLabel = "Геолокация",
                        error = null,
                    )
                }
            }
            OnboardingStep.SurveyQuestion -> {
                // The first question leads back to Location, and locationStep is rebuilt: Failed
                // stays Failed, a blank cityName gives FirstRequest, and any other city gives
                // CitySelected.
                if (s.questionIndex == 0) {
                    state.update {
                        it.copy(
                            phase = OnboardingStep.Location,
                            progressLabel = "Геолокация",
                            error = null,
                            locationStep = when {
                                it.locationStep == RequestState.Failed -> RequestState.Failed
                                it.cityName.isBlank() -> RequestState.FirstRequest
                                else -> RequestState.CitySelected
                            },
                        )
                    }
                } else {
                    // questionIndex is 1 or more here, so index never goes below 0.
                    val index = s.questionIndex - 1
                    state.update {
                        it.copy(
                            questionIndex = index,
                            progressLabel = formatSurveyProgress(index, it.questions.size),
                        )
                    }
                }
            }
            OnboardingStep.Occupation -> {
                // Returns to the last question; with 5 questions the index becomes 4 and the label
                // "Анкета 5 из 5". With no questions the index is held at 0 rather than -1.
                val index = (s.questions.size - 1).coerceAtLeast(0)
                state.update {
                    it.copy(
                        questionIndex = index,
                        phase = OnboardingStep.SurveyQuestion,
                        progressLabel = formatSurveyProgress(index, it.questions.size),
                        error = null,
                    )
                }
            }
            OnboardingStep.Flags -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Occupation,
                        progressLabel = "Работа",
                        error = null,
                    )
                }
            }
            OnboardingStep.Prompts -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Flags,
                        progressLabel = "Флаги",
                        error = null,
                    )
                }
            }
            OnboardingStep.AboutMe -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.Prompts,
                        progressLabel = "Открывашки",
                        error = null,
                    )
                }
            }
            OnboardingStep.PhotoPick -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.AboutMe,
                        progressLabel = "О себе",
                        error = null,
                    )
                }
            }
            OnboardingStep.PhotoCrop -> {
                state.update {
                    it.copy(
                        phase = OnboardingStep.PhotoPick,
                        progressLabel = "Фото",
                        error = null,
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Stores the value, null included, in videoPath and clears error.
     */
    fun setSearchQuery(value: String?) {
        state.update { it.copy(error = null, videoPath = value) }
    }

    /**
     * Moves one step forward, the reverse of [goBack]: from Location into the survey, through its
     * questions, then Occupation, Flags, Prompts, About me, photos and video.
     */
    fun next() {
        // Branches are chosen from this snapshot, while each update lambda reads the latest state.
        val s = state.value
        when (s.phase) {
            OnboardingStep.Splash -> state.update { it.copy(phase = OnboardingStep.Name, progressLabel = "Имя", error = null) }
            OnboardingStep.Name -> state.update { it.copy(phase = OnboardingStep.Birthday, progressLabel = "Дата рождения", error = null) }
            OnboardingStep.Birthday -> state.update { it.copy(phase = OnboardingStep.GenderHeight, progressLabel = "Пол и рост", error = null) }
            OnboardingStep.GenderHeight -> state.update { it.copy(phase = OnboardingStep.Location, progressLabel = "Геолокация", error = null) }
            OnboardingStep.CityPicker -> state.update { it.copy(phase = OnboardingStep.Location, progressLabel = "Геолокация", error = null) }
            // May start a survey load instead of moving, when no questions are loaded yet.
            OnboardingStep.Location -> advanceSurvey()
            OnboardingStep.SurveyQuestion -> {
                // The last question leads to Occupation, as back from Occupation leads to it.
                if (s.questionIndex < s.questions.size - 1) {
                    val index = s.questionIndex + 1
                    state.update {
                        it.copy(questionIndex = index, progressLabel = formatSurveyProgress(index, it.questions.size), error = null)
                    }
                } else {
                    chooseOccupation()
                }
            }
            OnboardingStep.Occupation -> onChooseFlags()
            OnboardingStep.Flags -> state.update { it.copy(phase = OnboardingStep.Prompts, progressLabel = "Открывашки", error = null) }
            OnboardingStep.Prompts -> state.update { it.copy(phase = OnboardingStep.AboutMe, progressLabel = "О себе", error = null) }
            OnboardingStep.AboutMe -> onChooseFac()
            // Both photo phases lead forward to the optional video step.
            OnboardingStep.PhotoPick, OnboardingStep.PhotoCrop ->
                state.update { it.copy(phase = OnboardingStep.VideoPick, progressLabel = "Видео (необязательно)", error = null) }
            else -> {}
        }
    }

    /** Sends what the user entered (the state as it is now) and ends onboarding. */
    fun complete() {
        // The state is captured when complete is called, so edits made while the submission runs
        // are not included.
        val snapshot = state.value
        viewModelScope.launch { submitOnboarding(snapshot) }
    }

    /**
     * Builds an OnboardingSubmitJob from the snapshot and this view model and invokes it with
     * viewModelScope.
     */
    suspend fun submitOnboarding(snapshot: OnboardingUiState) = OnboardingSubmitJob(snapshot, this).invoke(viewModelScope)

    /** The survey on demand; the error field shows the progress. */
    suspend fun loadSurvey() = LoadSurveyCoroutine(this).run()

    /** The survey at start: Loading, then Splash, or Error with the reason. */
    suspend fun loadSurveyWithLog() = LoadSurveyWithLogCoroutine(this).run()

    /**
     * Delegates to LoadPromptsCoroutine; onChooseFlags calls it each time Flags is entered from
     * Occupation.
     */
    suspend fun loadPrompts() = LoadPromptsCoroutine(this).run()

        /**
         * Flattens steps in step order into one question list. A question counts as required only
         * when both its step and itself are required, so a required step with an optional question
         * gives false. Questions with no options are dropped.
         */
        fun collectFilledQuestions(steps: List<SurveyStepDto>): List<FlatQuestion> {
            return steps
                .sortedBy { it.step }
                .flatMap { step ->
                    step.questions.map { q ->
                        FlatQuestion(
                            step = step.step,
                            stepTitle = step.title,
                            question = q,
                            options = q.extractOptions(),
                            multiSelect = q.isMultipleChoice(),
                            required = step.required && q.required,
                        )
                    }
                }
                .filter { it.options.isNotEmpty() }
        }

        /**
         * Reads surveySteps rather than taking the steps as a parameter. For each top-level
         * question, answers to the follow-ups of its selected options come first, each follow-up
         * id once, then the question's own answers. Example: q1 answered ["A"], A shows f1
         * answered ["x"], gives (f1,x), (q1,A).
         */
        fun buildStepPatches(
            answers: Map<String, List<String>>,
        ): List<SurveyStepAnswersPatch> = surveySteps.mapNotNull { step ->
            val answerEntries = step.questions.flatMap { q ->
                val ownAnswers = (answers[q.id] ?: emptyList()).map { SurveyAnswerPatch(q.id, it) }
                // Follow-up questions of the selected options are sent along with their parent question
                val followUpAnswers = q.extractOptions()
                    .filter { opt -> opt.id in (answers[q.id] ?: emptyList()) }
                    .flatMap { opt -> opt.questions }
                    .distinctBy { fq -> fq.id }
                    .flatMap { fq -> (answers[fq.id] ?: emptyList()).map { SurveyAnswerPatch(fq.id, it) } }
                // Follow-up answers whose parent option is not selected are never sent, even if
                // they remain in answers.
                followUpAnswers + ownAnswers
            }

            // Steps with no answers are left out, and every step that is sent is marked shown.
            if (answerEntries.isEmpty()) null else SurveyStepAnswersPatch(
                step = step.step,
                show = true,
                data = answerEntries,
            )
        }

        /**
         * Turns the zero-based index into a one-based count: index 2 of 5 gives "Анкета 3 из 5".
         */
        fun formatSurveyProgress(index: Int, total: Int): String {
            val current = index + 1
            return "Анкета $current из $total"
        }

    companion object {

        /**
         * Only the first 10 characters are parsed as an ISO yyyy-MM-dd date, so a trailing time
         * part is ignored. Any parse failure yields false. The date must fall on or before the
         * same day 18 years ago, so turning 18 today passes and one day short fails, and its year
         * must be 1900 or later.
         */
        fun isValidBirthday(raw: String): Boolean {
            return runCatching {
                val date = LocalDate.parse(raw.take(10))
                // Uses the system clock in the default time zone.
                val threshold = LocalDate.now().minusYears(18)
                !date.isAfter(threshold) && date.year >= 1900
            }.getOrDefault(false)
        }
    }
}
