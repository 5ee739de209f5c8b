/*
 * Drives the likes tab of MainActivity under Robolectric on a fixed 411×891 dp screen, with each
 * test seeding the stub backend before the activity starts. signIn runs before every test and
 * stores a fresh user's session, so the activity opens signed in. A test then adds likes or a
 * payment, launches either through openLikes or directly, and polls with waitFor until the
 * expected text appears. close shuts whatever scenario was launched once each test ends.
 */
package app.chat2

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.time.Instant
import java.util.UUID
import kotlin.math.abs

/** The likes tab through MainActivity: likes behind Premium, like details (like back, skip), love notes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LikesScreensTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var me: StubBackend.User
    /**
     * Stays null in a test that never launches the activity, so close then has nothing to shut.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The phone is +7997 plus the last seven digits of System.nanoTime(), zero-padded. For
     * example, a remainder of 42 gives +79970000042. The trailing 100 sits where FeedScreenTest
     * passes surveyPercentage.
     */
    private fun newUser(name: String) =
        backend.signUp("+7997${(System.nanoTime() % 10_000_000).toString().padStart(7, '0')}", name, "1996-03-03", 100)

    @Before
    fun signIn() {
        val (user, tokens) = newUser("Я")
        me = user
        storeSession(tokens)
    }

    @After
    fun close() {
        scenario?.close()
    }

    /** Test code only: a paid month for [me]. */
    private fun premium() {
        // The payment gets a paidAt time as well as its creation time. It is added before launch,
        // so the tab's first load already sees Premium.
        backend.payments += StubBackend.Payment(UUID.randomUUID().toString(), me.id, "premium-1m", Instant.now()).apply { paidAt = Instant.now() }
    }

    /**
     * Matches by substring across all nodes, so a text inside a longer label, or shown twice,
     * still counts. It returns false instead of throwing when nothing matches.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 20 seconds. Each round checks the deadline first, then drains the
     * Robolectric main looper, lets Compose go idle and sleeps 20 ms, so that work posted by
     * backend calls can run between checks. Once past the deadline, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Launches the activity and taps the bottom-bar item described as Likes. The scenario is kept
     * in the field so close can shut it.
     */
    private fun openLikes() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Likes").performClick()
        rule.settle()
    }

    @Test
    fun withoutPremiumALikeIsHiddenAndLeadsToTheSubscription() {
        // The like exists before launch, so the tab's first load includes it.
        backend.like(newUser("Анна").first, me)
        openLikes()
        waitFor("the like") { shows("Анна") }
        // Without Premium, the tab shows the upsell line. The screen's texts go into the message,
        // so a failure shows the whole screen.
        assertTrue(rule.texts().toString(), shows("Узнай, кто поставил лайк"))
        rule.onNodeWithText("Анна").performScrollTo().performClick()
        rule.settle()
        // Once opened, the details hide the name: the hidden label must show and the name must be
        // gone.
        assertTrue(rule.texts().toString(), shows("Скрыто без Premium") && !shows("Анна"))
        rule.onNodeWithText("Открыть Premium").performClick()
        waitFor("the subscription") { shows("Подписка") }
    }

    @Test
    fun aHiddenLikeCanBeSkipped() {
        val anna = newUser("Анна").first
        backend.like(anna, me)
        openLikes()
        waitFor("the like") { shows("Анна") }
        rule.onNodeWithText("Анна").performScrollTo().performClick()
        rule.settle()
        rule.onNodeWithText("Пропустить").performClick()
        waitFor("the empty likes") { shows("Симпатий нет") }
        // Skipping removes the like on the backend and creates no chat between the two users.
        assertTrue(backend.likes.none { it.from == anna.id && it.to == me.id })
        assertNull(backend.chatBetween(me.id, anna.id))
    }

    @Test
    fun withPremiumALikeBackMakesAPairAndOpensItsChat() {
        premium()
        val anna = newUser("Анна").first
        backend.like(anna, me)
        openLikes()
        waitFor("the like") { shows("Анна") }
        // With Premium, the upsell line must be absent.
        assertTrue(rule.texts().toString(), !shows("Узнай, кто поставил лайк"))
        rule.onNodeWithText("Анна").performScrollTo().performClick()
        waitFor("the details") { shows("Лайкни в ответ или пропусти") }
        // The like back is the big round button (72 dp); the skip one is 56 dp.
        val size = with(rule.density) { 72.dp.toPx() }
        // Compares each clickable node's width against 72 dp, converted with the rule's density,
        // to within one pixel. At a density of 2.0 that is 144 px.
        val likeBack = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { abs(it.size.width - size) < 1f }
        // Queries the clickable nodes again and clicks the one at the found index. This relies on
        // both queries returning the nodes in the same order.
        rule.onAllNodes(hasClickAction())[likeBack].performClick()
        waitFor("the match") { shows("Это по любви!") }
        // Liking back must have created the chat on the backend before its screen is opened.
        val chat = backend.chatBetween(me.id, anna.id)
        assertNotNull(chat)
        rule.onNodeWithText("Открыть чат").performClick()
        waitFor("the chat") { shows("Сообщений нет") }
        // Exactly one text node equals the name, so the chat shows its partner once.
        assertEquals(listOf("Анна"), rule.texts().filter { it == "Анна" })
    }

    @Test
    fun loveNotesAreListedAndOpen() {
        premium()
        backend.like(newUser("Борис").first, me, "Ты мне нравишься")
        openLikes()
        waitFor("the note") { shows("Ты мне нравишься") }
        assertTrue(rule.texts().toString(), shows("Борис"))
        rule.onNodeWithText("Ты мне нравишься").performClick()
        waitFor("the notes") { shows("Записки") && !shows("Симпатии") }
        rule.onNodeWithText("Ты мне нравишься").performClick()
        waitFor("the note's details") { shows("Записка") && shows("Лайкни в ответ — или пропусти записку") }
    }

    @Test
    fun withoutTheServerTheLikesTabOffersToRetry() {
        backend.like(newUser("Анна").first, me)
        // The activity starts while the backend is up. Only the tab's load after the click meets
        // the outage.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        backend.down = true
        try {
            rule.onNodeWithContentDescription("Likes").performClick()
            waitFor("the error") { shows("Нет связи с сервером") && shows("Повторить") }
        } finally {
            backend.down = false
        }
        rule.onNodeWithText("Повторить").performClick()
        waitFor("the like") { shows("Анна") && !shows("Нет связи с сервером") }
    }
}
