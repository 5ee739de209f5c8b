/*
 * Drives the profile editor and the media page through the real MainActivity, backed by the stub
 * backend. openProfile signs a user up with every survey question answered and optionally seeds
 * photos. It then stores the session, launches the activity and opens the Profile tab. Each test
 * clicks through the screens by text or content description, settling after each step. It then
 * checks the server-side profile data directly; for the photo picker it answers the
 * activity-for-result request itself.
 */
package app.profile2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The editor and the media page, opened from the profile tab. Native graphics give the class a
 * Robolectric sandbox of its own: after some earlier classes in the same sandbox (the tab's, then
 * the settings view-model tests), the screens showing photos never settled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileEditorTest : AppTest() {
    /**
     * An empty rule, because the activity is launched through ActivityScenario rather than by the
     * rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Both are set by openProfile, which every test calls first.
     */
    private lateinit var user: StubBackend.User
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun openProfile(phone: String, photos: Int = 0) {
        val (user, tokens) = backend.signUp(phone, "Ольга", "1995-05-05", 63)
        this.user = user
        val data = backend.profileData(user)
        // Every survey question answered, so the profile stays past the onboarding gate.
        data.answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        // Photo ids are the phone plus -p and the index, with order starting at 1, so p0 comes
        // first.
        repeat(photos) { i ->
            data.photos += StubBackend.Photo(StubBackend.Media("$phone-p$i", "photo", ByteArray(8))).apply { order = i + 1 }
        }
        // The tokens are stored before launch, so the activity starts signed in.
        storeSession(tokens)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
    }

    private fun click(text: String) {
        val node = rule.onNodeWithText(text)
        // Scrolling fails for nodes outside a scrollable container; that failure is ignored and
        // the click still runs.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    /**
     * The server's photo ids in display order.
     */
    private fun serverPhotoIds() = backend.profileData(user).photos.sortedBy { it.order }.map { it.media.id }

    @Test
    fun aFieldIsEditedAndSaved() {
        openProfile("+79990010001")
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Редактирование анкеты" in rule.texts())
        click("Должность")
        rule.onNode(hasSetTextAction()).performTextInput("Дизайнер")
        click("Сохранить ответ")
        // The job is stored under additionalInfo on the server.
        assertEquals("Дизайнер", backend.profileData(user).additionalInfo!!["job"]!!.jsonPrimitive.content)
        // Back on the form, which shows the saved value.
        assertTrue(rule.texts().toString(), "Дизайнер" in rule.texts())
    }

    @Test
    fun theNameIsSplitIntoFirstAndLastName() {
        openProfile("+79990010002")
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        click("Имя и фамилия")
        rule.onNode(hasSetTextAction()).performTextReplacement("Ольга Смирнова")
        click("Сохранить ответ")
        // The full name is split at the space into first and last name.
        val personal = backend.users.getValue(user.id).personalInfo
        assertEquals("Ольга", personal["first_name"]!!.jsonPrimitive.content)
        assertEquals("Смирнова", personal["last_name"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPhotoIsMadeMainThenDeletedButNotTheLastOne() {
        openProfile("+79990010003", photos = 2)
        rule.onNodeWithContentDescription("Фото").performClick()
        rule.settle()
        // Making the second photo main moves p1 to the front on the server.
        rule.onNodeWithContentDescription("Сделать главным фото 2").performClick()
        rule.settle()
        assertEquals(listOf("+79990010003-p1", "+79990010003-p0"), serverPhotoIds())
        rule.onNodeWithContentDescription("Удалить фото 1").performClick()
        rule.settle()
        assertEquals(listOf("+79990010003-p0"), serverPhotoIds())
        // Deleting the only remaining photo is refused with a message, and the server keeps it.
        rule.onNodeWithContentDescription("Удалить фото 1").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Нельзя удалить фото" in rule.texts())
        assertEquals(listOf("+79990010003-p0"), serverPhotoIds())
    }

    @Test
    fun aPickedPhotoIsUploaded() {
        openProfile("+79990010004")
        rule.onNodeWithContentDescription("Фото").performClick()
        rule.settle()
        rule.onNodeWithContentDescription("Добавить фото").performClick()
        rule.settle()
        val picked = File(app.cacheDir, "picked.png")
        // A real 40 by 30 PNG in the app's cache, returned as the picked file.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked)
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // The picker was started for a result; answering that request with the file Uri stands
            // in for the user's choice.
            val request = shadow.nextStartedActivityForResult
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        // Uses a larger settle argument than the default, for the upload that follows the pick.
        rule.settle(20)
        assertEquals(1, serverPhotoIds().size)
    }

    @Test
    fun aPromptIsAnsweredAndSavedWhenLeaving() {
        openProfile("+79990010005")
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        click("Добавь открывашку + 2%")
        assertTrue(rule.texts().toString(), "Шаг 1 · выбери вопрос" in rule.texts())
        click("Лучший способ провести выходные —")
        rule.onNode(hasSetTextAction()).performTextInput("Гулять у реки")
        click("Сохранить открывашку")
        assertTrue(rule.texts().toString(), "Гулять у реки" in rule.texts())
        // Leaving the editor saves the prompt answer, with the prompt id about-1.
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.settle()
        val answer = backend.profileData(user).additionalInfo!!["prompt_answers"]!!.jsonArray.single().jsonObject
        assertEquals("about-1", answer["id"]!!.jsonPrimitive.content)
        assertEquals("Гулять у реки", answer["value"]!!.jsonPrimitive.content)
        // Back on the tab.
        assertTrue(rule.texts().toString(), "Выйти" in rule.texts())
    }

    @Test
    fun theQuestionnaireChangesAnAnswerAndSavesOnTheLast() {
        openProfile("+79990010006")
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        // The first answer card: «Как ты относишься к курению?», answered «Не курю».
        click("Как ты относишься к курению?")
        // The questionnaire opens on the first of four questions.
        assertTrue(rule.texts().toString(), "1 / 4" in rule.texts())
        click("Бросаю")
        // Three Далее clicks reach the last question, where Сохранить анкету appears.
        repeat(3) { click("Далее") }
        click("Сохранить анкету")
        // The option Бросаю is stored as quit.
        assertEquals(listOf("quit"), backend.profileData(user).answers["smoking"])
    }

    @Test
    fun thePreviewShowsTheEditedNameAndTheAnswers() {
        openProfile("+79990010007")
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        click("Имя и фамилия")
        rule.onNode(hasSetTextAction()).performTextReplacement("Марина Соколова")
        click("Сохранить ответ")
        click("Показать анкету")
        val texts = rule.texts()
        assertTrue(texts.toString(), "Моя анкета" in texts && texts.any { it.startsWith("Марина, ") })
        // The chosen options: «Не курю» (a required question) and «Спорт» (an optional one).
        assertTrue(texts.toString(), "Не курю" in texts && "Спорт" in texts)
        click("Закрыть")
        assertTrue(rule.texts().toString(), "Редактирование анкеты" in rule.texts())
    }
}
