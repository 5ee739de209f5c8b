/*
 * Dispatches one integer action id to a step of either the onboarding flow or the profile editor,
 * casting the receiver to the view model that id expects. Ids 0 to 22 expect OnboardingViewModel,
 * while 23 to 28 and any other id expect ProfileEditViewModel, so a mismatched receiver throws
 * ClassCastException. Most branches call a view model method, launch a suspend call in
 * viewModelScope, or move the phase with a new progress label and a cleared error. Validation
 * branches write a message into the state's error field and leave the step unchanged.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.profile2.EditorTab
import app.profile2.ProfileEditViewModel
import app.profile2.PromptAnswerDraft
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Действия экранов онбординга ([OnboardingViewModel]) и редактора профиля
 * ([ProfileEditViewModel]), выбираемые по [actionId].
 */
class SurveyStepAction(private val receiver: Any, private val actionId: Int) : () -> Unit {
    /**
     * Every call reads state.value afresh, so the same instance acts on the current state each
     * time it is invoked.
     */
    override fun invoke() {
        when (actionId) {
    0 -> { (receiver as OnboardingViewModel).goBack() }
    1 -> { (receiver as OnboardingViewModel).advanceSurvey() }
    2 -> { (receiver as OnboardingViewModel).state.update { it.copy(phase = OnboardingStep.CityPicker, error = null, progressLabel = "Город") } }
    3 -> { (receiver as OnboardingViewModel).advanceSurvey() }
    4 -> { (receiver as OnboardingViewModel).goBack() }
    // isBlank means a name of only spaces is rejected just like an empty one.
    5 -> { val vm = receiver as OnboardingViewModel; if (vm.state.value.firstName.isBlank()) vm.state.update { it.copy(error = "Введите имя") } else vm.state.update { it.copy(phase = OnboardingStep.Birthday, error = null, progressLabel = "Дата рождения") } }
    6 -> { (receiver as OnboardingViewModel).onChooseFlags() }
    7 -> { (receiver as OnboardingViewModel).onChooseFlags() }
    8 -> { (receiver as OnboardingViewModel).goBack() }
    9 -> { val vm = receiver as OnboardingViewModel; vm.viewModelScope.launch { vm.loadSurveyWithLog() } }
    // When nextOptionalStep returns null the Interests step is skipped and the flow jumps to
    // Occupation.
    10 -> { val vm = receiver as OnboardingViewModel; vm.state.update { st -> if (vm.nextOptionalStep() != null) st.copy(phase = OnboardingStep.Interests, error = null, progressLabel = "Интересы") else st.copy(phase = OnboardingStep.Occupation, error = null, progressLabel = "Работа") } }
    11 -> { (receiver as OnboardingViewModel).state.update { it.copy(phase = OnboardingStep.PhotoPick, error = null, progressLabel = "Фото") } }
    12 -> { (receiver as OnboardingViewModel).goBack() }
    13 -> { (receiver as OnboardingViewModel).state.update { it.copy(phase = OnboardingStep.VideoPick, error = null, progressLabel = "Видео (необязательно)") } }
    14 -> { (receiver as OnboardingViewModel).goBack() }
    15 -> { (receiver as OnboardingViewModel).state.update { it.copy(phase = OnboardingStep.AboutMe, error = null, progressLabel = "О себе") } }
    16 -> { (receiver as OnboardingViewModel).goBack() }
    17 -> { (receiver as OnboardingViewModel).state.update { it.copy(phase = OnboardingStep.Name, error = null, progressLabel = "Имя") } }
    18 -> { (receiver as OnboardingViewModel).goBack() }
    19 -> {
            val vm = receiver as OnboardingViewModel
            val st = vm.state.value
            // getOrNull makes an out-of-range questionIndex a no-op.
            val cur = st.questions.getOrNull(st.questionIndex)
            if (cur != null) {
                // Следующий вопрос другого шага, который входит в [OnboardingViewModel.requiredSteps];
                // если такого нет — переход к необязательной части.
                val doneIds = vm.requiredSteps().map { it.step }.toSet()
                // Example: steps [A, A, B, C], current index 0, required steps {C}: index 1 shares
                // step A, index 2 has B, which is not required, so index 3 is chosen; with no
                // match the result is -1.
                val nextIdx = ((st.questionIndex + 1) until st.questions.size).firstOrNull { i ->
                    val q = st.questions[i]
                    q.step != cur.step && q.step in doneIds
                } ?: -1
                if (nextIdx >= 0) {
                    vm.state.update { it.copy(questionIndex = nextIdx, error = null) }
                } else {
                    vm.state.update { it.copy(phase = OnboardingStep.OptionalPart, error = null, progressLabel = "") }
                }
            }
        }
    20 -> { (receiver as OnboardingViewModel).goBack() }
    21 -> {
            val vm = receiver as OnboardingViewModel
            // The update runs before the snapshot is read, so the submitted state already has
            // videoPath null and no error.
            vm.state.update { it.copy(error = null, videoPath = null) }
            val snapshot = vm.state.value
            // The snapshot is taken before launching, so state edits during submission do not
            // change what is sent.
            vm.viewModelScope.launch { vm.submitOnboarding(snapshot) }
        }
    22 -> { (receiver as OnboardingViewModel).goBack() }
    23 -> { val vm = receiver as ProfileEditViewModel; vm.viewModelScope.launch { vm.loadPrompts() } }
    24 -> { val vm = receiver as ProfileEditViewModel; vm.viewModelScope.launch { vm.deleteProfileVideo() } }
    25 -> { (receiver as ProfileEditViewModel).backToForm() }
    26 -> {
            val vm = receiver as ProfileEditViewModel
            val st = vm.state.value
            val id = st.editingPromptId
            val answer = st.editingPromptValue.trim()
            when {
                id.isNullOrBlank() -> vm.state.update { it.copy(promptsError = "Выберите вопрос-открывашку") }
                answer.isBlank() -> vm.state.update { it.copy(promptsError = "Напишите ответ") }
                // The slot being edited is left out of the duplicate check, so re-saving a prompt
                // into its own slot passes, while the same id in any other slot is rejected.
                st.promptAnswers.mapIndexedNotNull { i, a -> if (i == st.editingPromptSlot) null else a.promptId }.contains(id) -> vm.state.update { it.copy(promptsError = "Эта открывашка уже выбрана") }
                else -> {
                    // A blank title falls back to a default label.
                    val draft = PromptAnswerDraft(promptId = id, promptTitle = st.editingPromptTitle.ifBlank { "Открывашка" }, value = answer)
                    // A slot inside the list replaces that entry; any other slot value appends.
                    // takeLast(3) then keeps the last three, so appending to three answers drops
                    // the first one.
                    val updated = st.promptAnswers.toMutableList().apply {
                        val s = st.editingPromptSlot
                        if (s in indices) set(s, draft) else add(draft)
                    }.takeLast(3)
                    vm.state.update { it.copy(phase = EditorTab.Form, promptAnswers = updated, promptsError = null) }
                }
            }
        }
    27 -> { (receiver as ProfileEditViewModel).backToForm() }
    28 -> {
            val vm = receiver as ProfileEditViewModel
            val st = vm.state.value
            // At the first question, back leaves for the form; otherwise it steps back one
            // question and clears the error.
            if (st.questionIndex == 0) vm.resetToForm()
            else vm.state.update { it.copy(questionIndex = st.questionIndex - 1, promptsError = null) }
        }
            else -> {
    val vm = receiver as ProfileEditViewModel
    val st = vm.state.value
            val q = st.questions.getOrNull(st.questionIndex)
            if (q != null) {
                // A question with no entry in answers counts as an empty selection.
                val picked = st.answers[q.question.id].orEmpty()
                when {
                    q.required && picked.isEmpty() ->
                        vm.state.update { it.copy(promptsError = if (q.multiSelect) "Выберите хотя бы один вариант" else "Выберите вариант") }
                    // On the last question a valid answer saves the profile with closeAfter = true
                    // instead of advancing.
                    st.questionIndex >= st.questions.lastIndex -> vm.saveProfile(closeAfter = true)
                    else -> vm.state.update { it.copy(questionIndex = st.questionIndex + 1, promptsError = null) }
                }
            }
        }
        }
    }
}
