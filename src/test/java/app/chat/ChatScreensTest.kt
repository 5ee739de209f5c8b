/*
 * Drives the chats tab and a chat thread through MainActivity and the Compose UI against the stub
 * backend. Before each test, a user named "Я" with a full profile signs up and the session is
 * stored. Each test then sets up its pairs and messages on the backend before launching the
 * activity. Tests that need a partner's side open that partner's own ChatSocketClient and collect
 * its events. waitFor pumps the main looper and Compose until a condition holds or 10 s pass.
 * Teardown cancels the collectors and closes the activity when one was launched.
 */
package app.chat

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.network.ChatSocketClient
import app.network.SocketState
import backend.StubBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The chats tab through MainActivity: the list, a thread over the chat socket, the options of a chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatScreensTest : AppTest() {
    /**
     * The rule starts no activity itself; each test launches MainActivity through
     * ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var me: StubBackend.User
    private val tokens = mutableMapOf<String, String>() // user id -> access token
    /**
     * A SupervisorJob keeps one failed collector from cancelling the others. The Default
     * dispatcher keeps collection off the main looper that waitFor pumps.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The phone number is "+7998" followed by the last seven digits of nanoTime, zero-padded.
     * Every user here gets birthday 1996-02-02 and a 100 percent survey. The user's access token
     * is recorded under the user's id.
     */
    private fun newUser(name: String) =
        backend.signUp("+7998${(System.nanoTime() % 10_000_000).toString().padStart(7, '0')}", name, "1996-02-02", 100)
            .also { (user, t) -> tokens[user.id] = t["access_token"]!!.jsonPrimitive.content }

    @Before
    fun signIn() {
        val (user, t) = newUser("Я")
        me = user
        // MainActivity launched later starts from this stored session.
        storeSession(t)
    }

    @After
    fun stop() {
        scope.cancel()
        // The guard is there because the scenario is only set when a test launched the activity.
        if (::scenario.isInitialized) scenario.close()
    }

    /** [name] and [me] like each other: a new pair, a chat once [first] is written. */
    private fun pair(name: String, first: String? = null): Pair<StubBackend.User, StubBackend.Chat> {
        val peer = newUser(name).first
        // The partner likes first, so this user's like completes the pair and returns its chat,
        // which is never null here.
        backend.like(peer, me)
        val chat = backend.like(me, peer)!!
        // Any first message is written by the partner, which turns the new pair into a chat with a
        // last message.
        first?.let { say(peer, chat, it) }
        return peer to chat
    }

    /**
     * This sends through the backend as the given user, with a random front_id for each message.
     */
    private fun say(from: StubBackend.User, chat: StubBackend.Chat, text: String) =
        backend.sendText(from, buildJsonObject { put("chat_id", chat.id); put("text", text); put("front_id", UUID.randomUUID().toString()) })

    /** The partner's own chat socket; collects what arrives. */
    private fun peerSocket(peer: StubBackend.User): Pair<ChatSocketClient, List<JSONObject>> {
        val token = tokens.getValue(peer.id)
        val socket = ChatSocketClient({ token }, System.getProperty("valrarel.api.url")!!.replaceFirst("http", "ws") + "/chat")
        val events = CopyOnWriteArrayList<JSONObject>()
        // Events are collected on the scope's background threads into a CopyOnWriteArrayList,
        // which the test thread reads while the collector appends.
        scope.launch { socket.eventBus.collect { events += it } }
        socket.connect()
        // This returns only once the partner's socket reports Connected.
        waitFor("the partner's socket") { socket.connectionState.value == SocketState.Connected }
        return socket to events
    }

    /**
     * Each round idles the main looper, waits for Compose to be idle and sleeps 20 ms. After 10 s
     * the check fails and names what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Unlike onNodeWithText, this matches on a substring and returns false rather than throwing
     * when no node matches.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun openChats() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        // Taps the bottom navigation item with content description "Chats".
        rule.onNodeWithContentDescription("Chats").performClick()
        rule.settle()
    }

    private fun openChat(name: String) {
        openChats()
        rule.onNodeWithText(name).performClick()
        rule.settle()
        // The thread counts as open once a text containing "Сообщение" is on screen.
        waitFor("the thread") { shows("Сообщение") }
    }

    @Test
    fun theChatsTabListsChatsAndNewPairs() {
        pair("Анна", "Привет!")
        pair("Борис")
        openChats()
        // This waits for both entries: Борис as a new pair with no message, and Анна's chat
        // through its last message.
        waitFor("the lists") { shows("Борис") && shows("Привет!") }
        val texts = rule.texts()
        assertTrue(texts.toString(), "Анна" in texts && "Чаты" in texts)
    }

    @Test
    fun aMessageReachesThePartnersSocketAndComesBackRead() {
        val (peer, chat) = pair("Пётр", "Привет")
        val (peerSocket, peerEvents) = peerSocket(peer)
        openChat("Пётр")
        // The message input is found as the node that accepts text.
        rule.onNode(hasSetTextAction()).performTextInput("Как дела?")
        rule.onNodeWithText("Отправить").performClick()
        // The partner's socket must receive the text before the thread shows "Отправлено".
        waitFor("the partner's copy") { peerEvents.any { it.optString("text") == "Как дела?" } }
        waitFor("the sent mark") { shows("Отправлено") }
        val received = peerEvents.first { it.optString("text") == "Как дела?" }
        assertEquals(me.id, received.getString("sender_id"))
        // The partner reports the message as read with the number and batch it received, and the
        // thread must then show "Прочитано".
        peerSocket.sendLastRead(received.getInt("number"), chat.id, received.getString("batch_id"))
        waitFor("the read receipt") { shows("Прочитано") }
    }

    @Test
    fun aLongPressRepliesToTheMessage() {
        val (peer, _) = pair("Пётр", "Где встретимся?")
        val (_, peerEvents) = peerSocket(peer)
        openChat("Пётр")
        // A long press on a message starts a reply to it, and settle(2) lets that take effect
        // before typing.
        rule.onNodeWithText("Где встретимся?").performTouchInput { longClick() }
        rule.settle(2)
        rule.onNode(hasSetTextAction()).performTextInput("У фонтана")
        rule.onNodeWithText("Отправить").performClick()
        waitFor("the reply at the partner") { peerEvents.any { it.optString("text") == "У фонтана" } }
        val quote = peerEvents.first { it.optString("text") == "У фонтана" }.getJSONObject("reply_to")
        // The reply carries the quoted text and its sender, the partner, in reply_to.
        assertEquals("Где встретимся?" to peer.id, quote.getString("text") to quote.getString("sender_id"))
    }

    @Test
    fun reportAndBlockFromAChatsOptions() {
        val (anna, _) = pair("Анна", "Привет!")
        openChats()
        // A long press on a chat row opens the chat's options.
        rule.onNodeWithText("Анна").performTouchInput { longClick() }
        rule.settle(2)
        assertTrue(rule.texts().toString(), shows("Действия с перепиской"))
        rule.onNodeWithText("Пожаловаться и заблокировать").performClick()
        waitFor("the chat to go") { !shows("Привет!") }
        val report = backend.reports.last()
        // The report is sent from this user about Анна with reason "other", and the backend also
        // records a block.
        assertEquals(listOf(me.id, anna.id, "other"), listOf("from", "user_id", "report_reason").map { report[it]!!.jsonPrimitive.content })
        assertTrue(backend.isBlocked(me.id, anna.id))
    }

    @Test
    fun endingAMatchAsksForTheReason() {
        val (anna, chat) = pair("Анна", "Привет!")
        openChats()
        rule.onNodeWithText("Анна").performTouchInput { longClick() }
        rule.settle(2)
        // Ending the match first asks for a reason. Choosing one removes the chat on the backend
        // and reports with reason "behavior".
        rule.onNodeWithText("Завершить общение").performClick()
        rule.settle(2)
        rule.onNodeWithText("Неприемлемое поведение").performClick()
        waitFor("the pair to end") { chat !in backend.chats }
        assertEquals(listOf(anna.id, "behavior"), listOf("user_id", "report_reason").map { backend.reports.last()[it]!!.jsonPrimitive.content })
        waitFor("the list") { !shows("Привет!") }
    }

    @Test
    fun theThreadsMenuSendsAComplaintAndDeletesThePair() {
        val (peer, chat) = pair("Пётр", "Привет")
        openChat("Пётр")
        rule.onNodeWithContentDescription("Меню").performClick()
        rule.settle(2)
        rule.onNodeWithText("Пожаловаться").performClick()
        waitFor("the notice") { shows("Жалоба отправлена") }
        assertEquals(peer.id, backend.complaints.last()["target_id"]!!.jsonPrimitive.content)
        rule.onNodeWithContentDescription("Меню").performClick()
        rule.settle(2)
        // After one complaint the menu no longer offers "Пожаловаться".
        assertFalse("one complaint is enough", shows("Пожаловаться"))
        rule.onNodeWithText("Удалить пару").performClick()
        rule.settle(2)
        assertTrue(shows("Удалить пару?"))
        rule.onNodeWithText("Удалить").performClick()
        // Deleting the pair leaves the thread for the list and removes the chat from the backend.
        waitFor("the list again") { shows("Чаты") && !shows("Сообщение") }
        assertFalse(chat in backend.chats)
    }

    @Test
    fun aNewPairOpensAnEmptyThread() {
        pair("Вера")
        openChats()
        waitFor("the pair") { shows("Вера") }
        rule.onNodeWithText("Вера").performClick()
        rule.settle()
        // A pair with no messages opens a thread that shows the empty state. Back closes it again.
        waitFor("the empty thread") { shows("Сообщений нет") }
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.settle()
        assertNull(rule.texts().firstOrNull { it == "Сообщений нет" })
    }

    @Test
    fun theRulesBannerOpensTheCommunityRulesAndCloses() {
        pair("Анна", "Привет!")
        openChats()
        waitFor("the banner") { shows("Твои границы") }
        rule.onNodeWithText("Правила сообщества").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), shows("Зачем эти правила?"))
        // The privacy rule's body stands once: the content rule has its own.
        assertEquals(1, rule.texts().count { it.startsWith("Уважайте частную жизнь") })
        // Back leaves the rules for the list; the banner's cross closes it for good.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.settle()
        assertTrue(rule.texts().toString(), shows("Твои границы"))
        rule.onNodeWithContentDescription("Закрыть").performClick()
        rule.settle()
        assertFalse(shows("Твои границы"))
        // Closing the banner is stored as rules_banner_closed in the "pl_chats" preferences.
        assertTrue(app.getSharedPreferences("pl_chats", 0).getBoolean("rules_banner_closed", false))
    }

    @Test
    fun withoutTheServerTheChatsTabShowsTheError() {
        pair("Анна", "Привет!")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        // The backend goes down only after launch, so the failure hits the tab's load. The finally
        // block brings it back so later tests are unaffected.
        backend.down = true
        try {
            rule.onNodeWithContentDescription("Chats").performClick()
            waitFor("the error") { shows("Нет связи с сервером") }
            assertFalse(shows("Привет!"))
        } finally {
            backend.down = false
        }
    }
}
