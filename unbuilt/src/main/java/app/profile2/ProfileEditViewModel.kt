package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.SurveyAnswerPatch
import ru.valrarel.app.core.network.model.SurveyStepAnswersPatch
import ru.valrarel.app.core.network.model.SurveyStepDto

class ProfileEditViewModel(
    internal val profileApi: ProfileApi,
    private val surveyApi: PromptsApi,
    private val session: AuthSessionManager,
) : ViewModel() {

    /**
     * This is internal so that uploadVideo can update the editor state directly.
     */
    internal val state = MutableStateFlow(ProfileEditUiState())
    val stateFlow = state.asStateFlow()

    private var surveySteps: List<SurveyStepDto> = emptyList()

    init {
        // The profile begins loading as soon as the view model is created.
        viewModelScope.launch { LoadProfileCoroutine() }
    }

    fun backToForm() {
        state.update {
            it.copy(
                tab = EditorTab.Form,
                errorMessage = null,
            )
        }
    }

    fun resetToForm() {
        state.update {
            it.copy(
                tab = EditorTab.Form,
                errorMessage = null,
            )
        }
    }

    fun saveProfile(requestVideo: Boolean) {
        // The values are captured before launching, so edits made while saving are not sent in
        // this request.
        val snapshot = state.value
        // Nothing happens until a profile has loaded.
        val current = snapshot.profile ?: return
        if (snapshot.firstName.isBlank()) {
            state.update { it.copy(tab = EditorTab.Form, errorMessage = "Введите имя") }
            return
        }
        viewModelScope.launch {
            state.update { it.copy(isSaving = true, errorMessage = null) }
            runCatching {
                profileApi.updateProfile(
                    ProfileUpdateDto(
                        name = snapshot.firstName.trim(),
                        bio = snapshot.bio.trim(),
                        gender = snapshot.gender,
                        city = snapshot.city.trim(),
                    )
                )
                // The profile is re-fetched after the update so that state holds the server's
                // version, and answers are rebuilt from it.
                profileApi.getMe()
            }.onSuccess { profile ->
                state.update {
                    it.copy(
                        isSaving = false,
                        profile = profile,
                        isEditing = false,
                        tab = EditorTab.Form,
                        answers = answersFromSurvey(surveySteps, profile),
                    )
                }
                if (requestVideo) state.update { it.copy(tab = EditorTab.Form, isEditing = false) }
            }.onFailure { e ->
                state.update { it.copy(isSaving = false, errorMessage = e.message ?: "Ошибка сохранения") }
            }
        }
    }

    /** Multi-select questions keep at most 10 options. */
    fun toggleAnswer(questionId: String, optionId: String) {
        val current = state.value
        // An unknown question id is ignored.
        val question = current.questions.firstOrNull { it.question.questionId == questionId } ?: return
        val answers = current.answers
        val selected = answers[questionId] ?: emptyList()
        val newSelected = when {
            // Single-select replaces the selection, so tapping the chosen option again keeps it
            // selected.
            !question.multiSelect -> listOf(optionId)
            optionId in selected -> selected - optionId
            // With 10 options already chosen, new ones are dropped, but deselecting still works.
            selected.size >= 10 -> selected
            else -> selected + optionId
        }
        val newAnswers = answers + (questionId to newSelected)
        state.update { it.copy(answers = newAnswers, errorMessage = null) }
    }

    /**
     * Each selected option becomes its own patch. Steps with no selected answers produce no patch
     * at all.
     */
    private fun buildAnswerPatches(answers: Map<String, List<String>>): List<SurveyStepAnswersPatch> {
        return surveySteps.mapNotNull { step ->
            val answerPatches = step.questions.flatMap { question ->
                (answers[question.questionId] ?: emptyList()).map { optionId ->
                    SurveyAnswerPatch(question.questionId, optionId)
                }
            }
            if (answerPatches.isEmpty()) null
            else SurveyStepAnswersPatch(step.stepId, true, answerPatches)
        }
    }

    /**
     * This only re-fetches the profile. It sets and clears isUploadingVideo but never isSaving.
     */
    fun submitProfile() {
        viewModelScope.launch {
            state.update { it.copy(isUploadingVideo = true, errorMessage = null) }
            runCatching {
                profileApi.getMe()
            }.onSuccess { profile ->
                state.update {
                    it.copy(
                        isUploadingVideo = false,
                        profile = profile,
                        tab = EditorTab.Form,
                    )
                }
            }.onFailure { e ->
                state.update { it.copy(isUploadingVideo = false, errorMessage = e.message) }
            }
        }
    }

    companion object
}
