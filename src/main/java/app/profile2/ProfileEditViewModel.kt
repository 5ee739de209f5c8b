package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ProfileApi
import app.api.PromptsApi
import app.auth.session.AuthSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.PromptDto
import ru.valrarel.app.core.network.model.SurveyAnswerPatch
import ru.valrarel.app.core.network.model.SurveyStepAnswersPatch
import ru.valrarel.app.core.network.model.SurveyStepDto

class ProfileEditViewModel(
    internal val profileApi: ProfileApi,
    internal val surveyApi: PromptsApi,
    internal val session: AuthSessionManager,
) : ViewModel() {

    /**
     * This is internal so that uploadVideo can update the editor state directly.
     */
    @JvmField
    internal val state = MutableStateFlow(ProfileEditUiState())
    val stateFlow = state.asStateFlow()

    internal var surveySteps: List<SurveyStepDto> = emptyList()

    init {
        // The profile begins loading as soon as the view model is created.
        viewModelScope.launch { LoadProfileCoroutine(this@ProfileEditViewModel)(this) }
    }

    fun backToForm() {
        state.update {
            it.copy(
                phase = EditorTab.Form,
                error = null,
            )
        }
    }

    fun resetToForm() {
        state.update {
            it.copy(
                phase = EditorTab.Form,
                error = null,
            )
        }
    }

    fun saveProfile(closeAfter: Boolean) {
        // The values are captured before launching, so edits made while saving are not sent in
        // this request.
        val snapshot = state.value
        // Nothing happens until a profile has loaded.
        val current = snapshot.profile ?: return
        if (snapshot.firstName.isBlank()) {
            state.update { it.copy(phase = EditorTab.Form, error = "Введите имя") }
            return
        }
        // The whole profile goes in one PATCH (fields, flags, prompts and survey answers), and
        // the state is refilled from the server's answer.
        viewModelScope.launch { ProfileSaver(this@ProfileEditViewModel, closeAfter, snapshot, current).save() }
    }

    /** Multi-select questions keep at most 10 options. */
    fun toggleAnswer(questionId: String, optionId: String) {
        val current = state.value
        // An unknown question id is ignored.
        val question = current.questions.firstOrNull { it.question.id == questionId } ?: return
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
        state.update { it.copy(answers = newAnswers, error = null) }
    }

    /**
     * Each selected option becomes its own patch. Steps with no selected answers produce no patch
     * at all.
     */
    internal fun buildAnswerPatches(answers: Map<String, List<String>>): List<SurveyStepAnswersPatch> {
        return surveySteps.mapNotNull { step ->
            val answerPatches = step.questions.flatMap { question ->
                (answers[question.id] ?: emptyList()).map { optionId ->
                    SurveyAnswerPatch(question.id, optionId)
                }
            }
            if (answerPatches.isEmpty()) null
            else SurveyStepAnswersPatch(step.step, true, answerPatches)
        }
    }

    /**
     * Re-fetches the profile after a media change (upload, delete, reorder): photos, video and
     * survey percent are refreshed and both upload flags cleared; typed form fields stay.
     */
    fun submitProfile() {
        viewModelScope.launch { RefreshMediaCoroutine(this@ProfileEditViewModel)(this) }
    }

    suspend fun loadPrompts() = PromptsLoader(this).load()

    suspend fun deleteProfileVideo() = deleteProfileVideoAction()

    /** Step 1 of the prompt editor: the chosen catalogue prompt; step 2 asks for the answer. */
    fun pickPrompt(prompt: PromptDto) {
        state.update { it.copy(editingPromptId = prompt.id, editingPromptTitle = prompt.title, promptsError = null) }
    }

    /** «Выбрать другой вопрос»: back to step 1, the answer typed so far kept. */
    fun changePromptQuestion() {
        state.update { it.copy(editingPromptId = null, editingPromptTitle = "", promptsError = null) }
    }

    /** The answer being typed, at most 120 characters (MultiFunction id 15 is its compiled reference). */
    fun setEditingPromptValue(value: String) {
        state.update { it.copy(editingPromptValue = value.take(120)) }
    }

    /** Leaves the prompt editor for the form; nothing is saved. */
    fun cancelPromptPick() {
        state.update {
            it.copy(phase = EditorTab.Form, editingPromptId = null, editingPromptTitle = "", editingPromptValue = "",
                editingPromptSlot = -1, promptsError = null)
        }
    }

    companion object
}
