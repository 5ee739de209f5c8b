/*
 * Tests the FAQ and referral screens, composed on their own in a ComponentActivity. Some tests use
 * the stub backend through the container's APIs. Others use a MockWebServer that answers only one
 * path with a fixed body, so the screen's field fallbacks and labels can be checked against exact
 * JSON. The failing flag is read each time a request arrives, so a test can fail the first load
 * and then let the retry through. The server is kept in a field so that @After shuts it down after
 * every test.
 */
package app.profile2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.FeedApi
import app.api.NotificationApi
import app.input.FaqScreen
import app.input.ReferralScreen
import app.network.ApiClient
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class FaqAndReferralScreenTest : AppTest() {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Stays null in tests that never call serve, so stopServer has nothing to shut down.
     */
    private var server: MockWebServer? = null
    private var failing = false

    /** A client of a server that answers [path] with [body], or with an error while [failing]. */
    private fun serve(path: String, body: String): ApiClient {
        val server = MockWebServer().also { server = it }
        server.dispatcher = object : Dispatcher() {
            // The path is checked first, so a wrong path gets a 404 even while failing; otherwise
            // a 500 carries the error text the screen shows.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path != path -> MockResponse().setResponseCode(404)
                failing -> MockResponse().setResponseCode(500).setBody("""{"error":"Программа недоступна"}""")
                else -> MockResponse().setBody(body)
            }
        }
        server.start()
        return ApiClient(server.url("/").toString())
    }

    @After
    fun stopServer() {
        server?.shutdown()
    }

    private fun signIn(phone: String): backend.StubBackend.User {
        val (user, tokens) = backend.signUp(phone)
        app.container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
        return user
    }

    @Test
    fun aFailedFaqLoadShowsTheErrorAndRetryReloads() {
        signIn("+79990006003")
        // Only the first load sees the server down; it is back up before the reload click.
        backend.down = true
        try {
            rule.setContent { FaqScreen(app.container.notificationApi) {} }
            rule.settle()
            val texts = rule.texts()
            assertTrue(texts.toString(), "Обновить" in texts)
            assertFalse(texts.toString(), backend.faq[0].first in texts)
        } finally {
            backend.down = false
        }
        rule.onNodeWithText("Обновить").performClick()
        rule.settle()
        val texts = rule.texts()
        assertFalse(texts.toString(), "Обновить" in texts)
        assertTrue(texts.toString(), texts.containsAll(backend.faq.map { it.first }))
    }

    @Test
    fun faqTitlesFallBackToTheQuestionAndBodiesToTheAnswer() {
        // Four items: one with all four fields, one with only question and answer, one with only
        // an answer, one with only a title.
        val client = serve(
            "/faq",
            """{"questions":[{"title":"Заголовок","info":"Справка","question":"Скрытый вопрос","answer":"Скрытый ответ"},
                {"question":"Только вопрос","answer":"Только ответ"},{"answer":"Ответ без вопроса"},{"title":"Без ответа"}]}""",
        )
        rule.setContent { FaqScreen(NotificationApi(client)) {} }
        rule.settle()
        val texts = rule.texts()
        // Title wins over question and info over answer; an item with no title or question gets
        // the placeholder Вопрос, and one with no answer shows only its title. Texts starting with
        // [image are filtered out.
        assertEquals(
            listOf(
                "Заголовок", "Справка", "Только вопрос", "Только ответ", "Вопрос", "Ответ без вопроса", "Без ответа",
                "Часто спрашивают",
            ),
            texts.filter { !it.startsWith("[image") },
        )
    }

    @Test
    fun theReferralScreenShowsTheCodeSharesItAndCopiesIt() {
        // The code is the one the stub backend keeps for the signed-in user.
        val code = backend.referralCode(signIn("+79990006001"))
        rule.setContent { ReferralScreen(app.container.feedApi, {}, code) }
        rule.settle()
        val texts = rule.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Пригласи друзей", "Твой код", code, "3 друга", "10 друзей")))

        rule.onNodeWithText("Поделиться приглашением").performScrollTo().performClick()
        // Sharing starts a chooser that wraps an ACTION_SEND intent.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Мой код: $code"))

        rule.onNodeWithText("Скопировать код").performScrollTo().performClick()
        // Copying puts the code on the system clipboard as the first item of the primary clip.
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(rule.texts().toString(), "Скопировано" in rule.texts())
    }

    @Test
    fun theFriendCardShowsTheFriendsDaysAndTheInviteTextOnlyPositiveBonuses() {
        // friend_days 5, invite_days 0 and one milestone of a single invitation.
        val client = serve("/referral/details", """{"friend_days":5,"invite_days":0,"motivation_program":[{"invitations_count":1,"days":3}]}""")
        // A blank code.
        rule.setContent { ReferralScreen(FeedApi(client), {}, " ") }
        rule.settle()
        val texts = rule.texts()
        // "Другу" gets friend_days, "Тебе" (per invitation) gets invite_days.
        assertEquals(listOf("Другу", "+5"), texts.subList(texts.indexOf("Другу"), texts.indexOf("Другу") + 2))
        assertEquals(listOf("Тебе", "+0"), texts.subList(texts.indexOf("Тебе"), texts.indexOf("Тебе") + 2))
        // A count of one uses the singular word for friend.
        assertTrue(texts.toString(), "1 друг" in texts)
        // A blank code shows no code block.
        assertFalse(texts.toString(), "Твой код" in texts)

        rule.onNodeWithText("Поделиться приглашением").performScrollTo().performClick()
        @Suppress("DEPRECATION")
        val send = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // invite_days 0 adds nothing to the share text, and the blank code leaves the text ending
        // in a space.
        assertEquals(
            "Присоединяйся к «По любви» — знакомства по-человечески. Тебе +5 дн. Premium за регистрацию и анкету. ",
            send.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun aFailedReferralLoadShowsTheErrorAndRetryReloads() {
        // This body has no motivation_program, but the progress block still shows once the retry
        // succeeds.
        val client = serve("/referral/details", """{"friend_days":7,"invite_days":7}""")
        // Set before composing, so the first load gets the 500 and the screen shows its error
        // text.
        failing = true
        rule.setContent { ReferralScreen(FeedApi(client), {}, "ABC") }
        rule.settle()
        val texts = rule.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Упс", "Программа недоступна")))
        assertFalse(texts.toString(), "Твой прогресс" in texts)

        failing = false
        rule.onNodeWithText("Повторить").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Твой прогресс" in rule.texts())
        assertFalse(rule.texts().toString(), "Упс" in rule.texts())
    }
}
