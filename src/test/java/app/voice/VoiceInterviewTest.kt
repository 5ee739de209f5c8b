/*
 * Drives the voice interview against the shared stub backend. Each test signs up a user, stores
 * the session, launches MainActivity and reaches the interview through the profile editor. In one
 * test the backend is down while the interview starts, so the app asks its own four questions. In
 * the other, a server session asks the questions and records the answers, and the last answer
 * brings back a draft. Both tests save the draft and read the bio back from the stub's profile
 * data.
 */
package app.voice

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity

/** The interview «О себе голосом», opened from the editor's «О себе» on the profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VoiceInterviewTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openInterview and read by bio(), so openInterview must run first.
     */
    private lateinit var user: StubBackend.User

    private fun openInterview(phone: String) {
        // Each test signs up with its own phone number, because the one stub backend in the
        // companion of AppTest keeps users across every test of the run.
        val (user, tokens) = backend.signUp(phone, "Ольга", "1995-05-05", 63)
        this.user = user
        // Every survey question answered, so the profile stays past the onboarding gate.
        backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        storeSession(tokens)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
        rule.onNodeWithContentDescription("Редактировать").performClick()
        rule.settle()
        click("О себе")
        click("О себе голосом")
    }

    private fun click(text: String) {
        val node = rule.onNodeWithText(text)
        // performScrollTo throws when the node has no scrollable parent. runCatching swallows
        // that, and the click still happens.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    private fun answer(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        click("Отправить")
    }

    /**
     * Null when the profile has no additional info, no bio key, or a bio that is not a JSON
     * primitive.
     */
    private fun bio() = backend.profileData(user).additionalInfo?.get("bio")?.jsonPrimitive?.content

    @Test
    fun withoutTheServerTheFourQuestionsAreAskedHereAndTheAnswersSavedToTheBio() {
        openInterview("+79990011001")
        // The backend is down only for the click on Начать and is back before any answer. That way
        // only the session start fails, and the later save reaches the stub.
        backend.down = true
        click("Начать")
        backend.down = false
        assertTrue(rule.texts().toString(), questions[0] in rule.texts())
        val answers = listOf("Люблю горы", "Бег и книги", "Доброго человека", "Всё")
        answers.forEachIndexed { i, text ->
            answer(text)
            // Each answer is acknowledged, then the next question comes.
            if (i < 3) assertTrue(rule.texts().toString(), questions[i + 1] in rule.texts())
        }
        assertTrue(rule.texts().toString(), "Черновик собран" in rule.texts())
        click("Записать в анкету")
        // Expected bio: the four answers joined by single spaces, for example "Люблю горы Бег и
        // книги Доброго человека Всё".
        assertEquals(answers.joinToString(" "), bio())
        assertTrue(rule.texts().toString(), "Сохранено" in rule.texts())
    }

    @Test
    fun aServerSessionTakesTheTurnsAndItsDraftIsAppliedToTheProfile() {
        openInterview("+79990011002")
        click("Начать")
        assertTrue(rule.texts().toString(), backend.voiceQuestions[0] in rule.texts())
        val answers = listOf("Дизайнер, люблю море", "Плаваю", "Спокойного")
        answers.forEachIndexed { i, text ->
            answer(text)
            // There are three answers. After the first two, the next server question must show;
            // after the third (i = 2) no question is expected, because the talk ends.
            if (i < 2) assertTrue(rule.texts().toString(), backend.voiceQuestions[i + 1] in rule.texts())
        }
        // single throws unless this user has exactly one session, so this also checks that only
        // one was opened.
        val session = backend.voiceSessions.values.single { it.userId == user.id }
        assertEquals(answers, session.answers)
        // The last answer ends the talk: the draft is the server's.
        assertTrue(rule.texts().toString(), answers.joinToString(" ") in rule.texts())
        click("Записать в анкету")
        assertEquals(answers.joinToString(" "), bio())
        assertTrue(rule.texts().toString(), "Сохранено" in rule.texts())
    }
}
