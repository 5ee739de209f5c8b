/*
 * Opens MainActivity through deep links and drives the screens it shows, checking both the visible
 * texts and what the stub backend records. Users are signed up on the backend, and the viewer's
 * tokens are stored before the activity launches. waitFor polls by idling the main looper and the
 * compose rule until a condition holds or 20 seconds pass. The invite test reads the invitee's
 * inbox through a separate ApiClient with the invitee's own token.
 */
package app.invites

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.network.ApiClient
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import ru.valrarel.app.core.network.api.EventsApi
import java.time.Instant
import java.util.UUID

/** The events page, company invites and the other profile pages, opened by their links through MainActivity, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EventsTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun newUser(name: String) =
        backend.signUp("+7996${(System.nanoTime() % 10_000_000).toString().padStart(7, '0')}", name, "1996-03-03", 100)

    /**
     * Stores the new user's tokens as the session, then returns only the user.
     */
    private fun signIn(name: String): StubBackend.User = newUser(name).also { storeSession(it.second) }.first

    /** Two users who liked each other and wrote: a chat. */
    private fun chat(a: StubBackend.User, b: StubBackend.User) {
        // The second like makes it mutual and returns the chat, which the !! requires.
        backend.like(a, b)
        val chat = backend.like(b, a)!!
        // b writes into the chat, with a random front_id.
        backend.sendText(b, buildJsonObject { put("chat_id", chat.id); put("text", "Привет!"); put("front_id", UUID.randomUUID().toString()) })
    }

    private fun open(link: String) {
        // The link is the intent's data, and setClassName sends it to MainActivity itself.
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, MainActivity::class.java.name))
        rule.settle()
    }

    /**
     * Matches a substring in any node; no match gives false rather than failing.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, done: () -> Boolean) {
        // check throws with the screen's texts once 20 s have passed.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${rule.texts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theEventsPageListsTheStubsEventsAndStoresGoing() {
        val me = signIn("Анна")
        open("valrarel://open?deep_link_value=events")
        // Every backend event's title must be shown.
        waitFor("the events") { backend.events.all { shows(it.title) } }
        // The title can appear in more than one node, so the first one is tapped.
        rule.onAllNodesWithText("Квиз в баре")[0].performClick()
        waitFor("the event") { shows("от 4 человек") }
        rule.onNodeWithContentDescription("Пойду").performClick()
        waitFor("the answer") { shows("Отметили «пойду»") }
        // e-quiz is the quiz event's id on the backend.
        assertEquals("would_go", backend.eventReactions[me.id]?.get("e-quiz"))
        assertTrue(rule.texts().toString(), shows("Ты идёшь"))
    }

    @Test
    fun aCompanyInviteNeedsEnoughPeopleAndReachesTheInviteesInbox() {
        val me = signIn("Анна")
        val (boris, borisTokens) = newUser("Борис")
        chat(me, boris)
        open("valrarel://open?deep_link_value=events")
        waitFor("the events") { shows("Сплав на байдарках") }
        rule.onAllNodesWithText("Сплав на байдарках")[0].performClick()
        waitFor("the event") { shows("Позвать в компанию") }
        rule.onNodeWithText("Позвать в компанию").performClick()
        waitFor("the people from chats and likes") { shows("Борис") }
        // The trip is from 2 people: the sender and at least one more, so nothing goes out yet.
        assertTrue(rule.texts().toString(), shows("Выбрано 0 из 1") && shows("Ещё 1"))
        // The button is disabled, so the click below sends nothing.
        rule.onNodeWithText("Отправить приглашение").assertIsNotEnabled()
        rule.onNodeWithText("Отправить приглашение").performClick()
        rule.settle()
        assertTrue(backend.companyInvites.none { it.fromId == me.id })

        rule.onNodeWithText("Борис").performClick()
        // Picking Boris reaches the trip's minimum.
        waitFor("enough people") { shows("Можно отправлять") }
        rule.onNodeWithText("Отправить приглашение").performClick()
        waitFor("the invite") { shows("Приглашено: 1") }
        // Reads the inbox as Boris would, with his token on a new client pointed at the test
        // server's URL.
        val inbox = runBlocking {
            EventsApi(ApiClient(System.getProperty("valrarel.api.url")!!).apply { accessToken = borisTokens.token() }).fetchCompanyInvites()
        }
        val received = inbox.received.single()
        assertEquals("e-kayak", received.event?.eventId)
        assertEquals("Анна", received.fromName)
    }

    @Test
    fun theInviteeAcceptsAnInviteFromTheInbox() {
        val me = signIn("Борис")
        val anna = newUser("Анна").first
        // An invite from Anna to the viewer, placed straight into the backend.
        val invite = StubBackend.CompanyInvite(UUID.randomUUID().toString(), "e-kayak", anna.id, listOf(me.id), "Пойдём вместе?", Instant.now())
        backend.companyInvites += invite
        open("valrarel://open?deep_link_value=company-invite")
        waitFor("the inbox") { shows("от Анна · Пойдём вместе?") }
        assertTrue(rule.texts().toString(), shows("Входящие") && shows("Исходящие") && shows("Ответить"))
        rule.onNodeWithText("от Анна", substring = true).performClick()
        waitFor("the invite's event") { shows("Тебя позвали в компанию") }
        rule.onNodeWithContentDescription("Пойду").performClick()
        waitFor("the answer") { shows("Приглашение принято") }
        // The response is stored under the invitee's id.
        assertEquals("accepted", invite.responses[me.id])
    }

    @Test
    fun aLinkOpensTheProfilePageItNames() {
        signIn("Анна")
        open("valrarel://open?deep_link_value=subscription")
        waitFor("the subscription") { shows("Подписка") }
        // The first activity is closed before the second link opens a new one.
        scenario?.close()
        open("valrarel://open?deep_link_value=referral")
        waitFor("the referral program") { shows("Пригласи друзей") }
    }

    private fun JsonObject.token() = this["access_token"]!!.jsonPrimitive.content
}
