/*
 * Tests ProfileEditViewModel against the stub backend without any UI. loadedEditor builds a view
 * model and waits until its profile and prompts have loaded. A test then edits the state through
 * update or toggleAnswer, calls saveProfile, waits for saved or error, and checks the server's
 * profile through profileApi. Validation errors are checked to stop the save before any request,
 * so the server keeps its earlier values.
 */
package app.profile2

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEditViewModelTest : ProfileTestBase() {
    /**
     * Waits until the profile is present and both the profile and prompt loads have finished;
     * reading fields before then would see defaults.
     */
    private fun loadedEditor(): ProfileEditViewModel {
        val vm = ProfileEditViewModel(container.profileApi, container.promptsApi, container.sessionManager)
        awaitUntil { vm.state.value.profile != null && !vm.state.value.isLoading && !vm.state.value.promptsLoading }
        return vm
    }

    @Test
    fun theEditorSavesItsFieldsAndTheProfileShowsThem() {
        signIn("+79990006001")
        val vm = loadedEditor()
        // The editor holds the birthday as eight digits, day, month and year.
        assertEquals("05051995", vm.state.value.birthday)
        assertEquals(listOf("smoking", "children", "interests", "goal"), vm.state.value.questions.map { it.question.id })
        vm.state.update {
            // The birthday is typed as 01.02.1995; the save sends 1995-02-01, and a new editor
            // shows 01021995.
            it.copy(lastName = "Смирнова", job = "Дизайнер", bio = "Люблю горы", height = "168", birthday = "01.02.1995",
                greenFlags = listOf("Честность"), promptAnswers = listOf(PromptAnswerDraft("about-1", null, "Поход с палатками")))
        }
        vm.toggleAnswer("smoking", "no")
        vm.toggleAnswer("interests", "sport")
        vm.toggleAnswer("interests", "books")
        vm.saveProfile(closeAfter = true)
        awaitUntil { vm.state.value.saved }

        val saved = runBlocking { container.profileApi.getProfile() }
        assertEquals("Смирнова", saved.personalInfo!!.lastName)
        assertEquals("1995-02-01", saved.personalInfo!!.birthday)
        assertEquals(168, saved.personalInfo!!.height)
        assertEquals("Дизайнер", saved.additionalInfo!!.job)
        assertEquals(listOf("Честность"), saved.additionalInfo!!.greenFlags)
        // Two of the four questions are answered.
        assertEquals(50, saved.profileInfo!!.surveyPercentage)
        assertEquals(50, vm.state.value.surveyPct)
        assertEquals(EditorTab.Form, vm.state.value.phase)
        assertEquals(saved, container.sessionManager.profile.value)

        // A new editor shows what was saved, the prompt with its title.
        val again = loadedEditor()
        assertEquals("01021995", again.state.value.birthday)
        assertEquals(mapOf("smoking" to listOf("no"), "interests" to listOf("sport", "books")), again.state.value.answers)
        assertEquals(listOf(PromptAnswerDraft("about-1", "Лучший способ провести выходные —", "Поход с палатками")), again.state.value.promptAnswers)
    }

    @Test
    fun aWrongBirthdayStopsTheSaveBeforeAnyRequest() {
        signIn("+79990006002")
        val vm = loadedEditor()
        // 31 February does not exist, so the date check fails.
        vm.state.update { it.copy(lastName = "Смирнова", birthday = "31.02.1995") }
        vm.saveProfile(closeAfter = true)
        awaitUntil { vm.state.value.error != null }
        assertEquals("Дата в формате ДД.ММ.ГГГГ", vm.state.value.error)
        assertEquals(EditorTab.Form, vm.state.value.phase)
        // lastName is still null on the server, so no request went out.
        assertNull(runBlocking { container.profileApi.getProfile() }.personalInfo!!.lastName)
    }

    @Test
    fun aBlankNameIsNotSaved() {
        signIn("+79990006003")
        val vm = loadedEditor()
        vm.state.update { it.copy(firstName = " ", job = "Дизайнер") }
        vm.saveProfile(closeAfter = true)
        // No wait is needed: the blank name is rejected inside the saveProfile call itself.
        assertEquals("Введите имя", vm.state.value.error)
        assertFalse(vm.state.value.saved)
        assertNull(runBlocking { container.profileApi.getProfile() }.additionalInfo)
    }

    @Test
    fun aSingleChoiceIsReplacedAndAMultipleChoiceToggles() {
        signIn("+79990006004")
        val vm = loadedEditor()
        // smoking holds a single choice, so yes replaces no; interests toggles, so music is
        // removed on its second click; the unknown question id is ignored.
        vm.toggleAnswer("smoking", "no")
        vm.toggleAnswer("smoking", "yes")
        vm.toggleAnswer("interests", "music")
        vm.toggleAnswer("interests", "cinema")
        vm.toggleAnswer("interests", "music")
        vm.toggleAnswer("unknown", "x")
        assertEquals(mapOf("smoking" to listOf("yes"), "interests" to listOf("cinema")), vm.state.value.answers)
    }

    @Test
    fun savingWithoutTheDraftKeepsTheStoredAnswers() {
        signIn("+79990006005")
        val vm = loadedEditor()
        vm.toggleAnswer("goal", "love")
        vm.saveProfile(closeAfter = true)
        awaitUntil { vm.state.value.saved }
        vm.toggleAnswer("smoking", "no")
        // saved is reset so the second save can be awaited.
        vm.state.update { it.copy(saved = false, job = "Инженер") }
        vm.saveProfile(closeAfter = false)
        awaitUntil { vm.state.value.saved }
        val saved = runBlocking { container.profileApi.getProfile() }
        assertEquals("Инженер", saved.additionalInfo!!.job)
        // Only goal is stored: a save with closeAfter false sends the job but not the smoking
        // toggle made after the first save.
        assertEquals(listOf("goal"), saved.survey.flatMap { it.questions }.map { it.id })
    }
}
