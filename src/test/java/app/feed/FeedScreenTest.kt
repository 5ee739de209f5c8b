/*
 * Drives the feed tab of MainActivity against the stub backend. signIn creates the viewer, a fresh
 * community for the test, and filters that ask for that community. person() creates people who
 * join it, so each test's deck holds only the people it made. The shared counter keeps community
 * ids and phone numbers distinct across tests. Tests launch the activity, act through content
 * descriptions or texts, and check both the screen's texts and what the backend recorded: swipes,
 * notes, event reactions, reports, filters and analytics. The tutorial is skipped unless signIn
 * gets trained = false.
 */
package app.feed

import android.app.NotificationManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import java.util.concurrent.atomic.AtomicInteger

/** The feed tab through MainActivity: the deck, swipes, notes, event reactions, reports, filters and the tutorial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FeedScreenTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by signIn, which every test calls first.
     */
    private lateinit var viewer: StubBackend.User

    /** This test's community: its people join it and the viewer's filters ask for it, so the deck holds only them. */
    private lateinit var tag: String

    /** Signs in a user whose filters ask for this test's community; [trained] skips the tutorial. */
    private fun signIn(trained: Boolean = true, otherCommunity: String? = null) {
        val (user, tokens) = backend.signUp(phone(), "Вера", "1995-05-05", 100)
        viewer = user
        storeSession(tokens)
        tag = community()
        // The filters hold one community option set to true for tag. When otherCommunity is given,
        // they also hold one set to false for it; otherwise listOfNotNull drops that second entry.
        backend.filters[viewer.id] = buildJsonObject {
            put("community", buildJsonObject {
                put("options", JsonArray(listOfNotNull(
                    buildJsonObject { put("community_id", tag); put("value", true) },
                    otherCommunity?.let { buildJsonObject { put("community_id", it); put("value", false) } },
                )))
            })
        }
        // Both tutorial flags are set so no hint covers the deck.
        if (trained) {
            app.container.preferences.setSwipeTrainingDone()
            app.container.preferences.setScrollTrainingDone()
        }
    }

    /**
     * Ids come from the same counter as phone(), so each call gets a new number. For example,
     * c-feed-3 is registered with the name Клуб c-feed-3.
     */
    private fun community(): String =
        "c-feed-${counter.incrementAndGet()}".also { backend.communities += StubBackend.Community(it, "Клуб $it") }

    /**
     * Every person has a full survey and joins the given community, by default this test's one.
     */
    private fun person(name: String, birthday: String = "1996-05-20", community: String = tag): StubBackend.User =
        backend.signUp(phone(), name, birthday, surveyPercentage = 100).first.also { backend.joinCommunity(it, community) }

    /**
     * Used where the test needs no handle on the scenario.
     */
    private fun launch() {
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
    }

    private fun texts() = rule.texts()

    /** The name line of the top card ("Анна, 26"). */
    private fun topCard(): String? = texts().firstOrNull { it.contains(", ") && it.substringAfter(", ").all(Char::isDigit) }

    /**
     * Settles after the click so the next assertion sees the new screen.
     */
    private fun tap(description: String) {
        rule.onNodeWithContentDescription(description).performClick()
        rule.settle()
    }

    private fun tapText(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.settle()
    }

    // Jobs

    @Test
    fun theDeckShowsTheStubsPeople() {
        signIn()
        person("Анна")
        person("Ольга")
        launch()
        assertTrue(texts().toString(), "Лента" in texts())
        // The age comes from ageOf at today's date, so the expected value follows the clock.
        assertEquals("Анна, ${ageOf("1996-05-20")}", topCard())
        // The details under the card: the note button, the communities and the report link.
        assertTrue(texts().containsAll(listOf("Записка", "Клуб $tag", "Пожаловаться")))
    }

    @Test
    fun photosPageByTapsAndTheDetailsShowTheProfile() {
        signIn()
        val anna = person("Анна")
        backend.profileData(anna).apply {
            additionalInfo = buildJsonObject { put("job", "Архитектор"); put("bio", "Люблю горы и джаз") }
            // Adds two photos with orders 1 and 2 and empty bytes, so the card counts two photos.
            photos += listOf(1, 2).map { n -> StubBackend.Photo(StubBackend.Media("photo-${anna.id}-$n", "image/jpeg", ByteArray(0))).also { it.order = n } }
        }
        launch()
        assertTrue(texts().containsAll(listOf("Архитектор", "Люблю горы и джаз", "[image: Фото 1 из 2]")))
        // A tap on the right half shows the next photo, on the left half the previous one.
        rule.onNodeWithContentDescription("Фото 1 из 2").performTouchInput { click(Offset(width * 0.75f, centerY)) }
        rule.settle()
        assertTrue(texts().toString(), "[image: Фото 2 из 2]" in texts())
        rule.onNodeWithContentDescription("Фото 2 из 2").performTouchInput { click(Offset(width * 0.25f, centerY)) }
        rule.settle()
        assertTrue("[image: Фото 1 из 2]" in texts())
    }

    @Test
    fun aLikeIsSentAndAMutualLikeShowsTheMatchThatOpensTheChat() {
        signIn()
        val olga = person("Ольга")
        val anna = person("Анна")
        // The other person liked the viewer first, so the viewer's like on her is mutual.
        backend.swipe(anna, viewer, "like")
        launch()
        assertTrue(topCard()!!.startsWith("Ольга"))
        tap("Лайк")
        // The swipe is stored under the viewer-to-person id pair.
        assertEquals("like", backend.swipes[viewer.id to olga.id])
        // A one-sided like shows no match screen.
        assertFalse("Это по любви!" in texts())
        assertTrue(topCard()!!.startsWith("Анна"))
        tap("Лайк")
        assertTrue(texts().toString(), "Это по любви!" in texts())
        assertTrue("Вы понравились друг другу с Анна" in texts())
        tapText("Открыть чат")
        assertTrue(texts().toString(), "Чаты" in texts())
        // The match's ids form a set, so it must hold exactly these two, in any order.
        assertTrue(backend.matches.any { it.userIds == setOf(viewer.id, anna.id) })
    }

    @Test
    fun aLikeWithNotificationsOffOffersTheNotificationSettings() {
        signIn()
        person("Анна")
        person("Ольга")
        // Notifications are turned off on the Robolectric shadow before launch, so the first like
        // finds them disabled.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        launch()
        tap("Лайк")
        assertTrue(texts().toString(), "Включить уведомления" in texts())
        tapText("Включить уведомления")
        // The tap starts an activity. nextStartedActivity returns the intent used, which must open
        // this app's notification settings.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The offer closes after the tap.
        assertFalse("Включить уведомления" in texts())
    }

    @Test
    fun aPassCanBeUndone() {
        signIn()
        val anna = person("Анна")
        person("Ольга")
        launch()
        // Undo is not offered before any pass.
        assertFalse("[image: Вернуть]" in texts())
        tap("Пропустить")
        assertTrue(topCard()!!.startsWith("Ольга"))
        // A pass sends nothing.
        assertNull(backend.swipes[viewer.id to anna.id])
        // Undo brings back the passed card and then hides itself.
        tap("Вернуть")
        assertTrue(topCard()!!.startsWith("Анна"))
        assertFalse("[image: Вернуть]" in texts())
    }

    @Test
    fun aSuperLikeGoesWithItsNote() {
        signIn()
        val anna = person("Анна")
        person("Ольга")
        launch()
        tap("Написать записку")
        assertTrue(texts().toString(), "Отправь записку" in texts())
        // The expected string contains non-breaking spaces, so the screen's text must match them
        // exactly.
        assertTrue("Анна увидит твоё сообщение до\u00A0взаимной\u00A0симпатии" in texts())
        rule.onNode(hasSetTextAction()).performTextInput("Привет! Тоже люблю походы")
        rule.settle()
        // The counter reads 25 because the typed text is 25 characters long, shown against the 200
        // limit.
        assertTrue(texts().toString(), "25 / 200" in texts())
        tapText("Отправить")
        // single fails unless the viewer sent exactly one note.
        val note = backend.superLikes.single { it.fromId == viewer.id }
        assertEquals(anna.id, note.toId)
        assertEquals("Привет! Тоже люблю походы", note.message)
        assertFalse("Отправь записку" in texts())
        assertTrue(texts().toString(), "Отправили твою записку" in texts())
        assertTrue(topCard()!!.startsWith("Ольга"))
    }

    @Test
    fun anEventCardTakesAReaction() {
        signIn()
        launch()
        // With no people made, the deck is empty at first.
        assertTrue(texts().toString(), "Анкеты закончились" in texts())
        // The filters' "Готово" reloads the feed: events come with the people.
        tap("Фильтры")
        // Sets the distance slider to 60 through its SetProgress action. A changed filter is
        // needed, since doneAppliesNothingUntilAFilterChanges shows Готово applies nothing
        // otherwise.
        rule.onNodeWithContentDescription("Расстояние").performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }
        rule.settle()
        tapText("Готово")
        // The expected card is the first backend event the viewer has not reacted to yet.
        val event = backend.events.first { backend.eventReactions[viewer.id]?.containsKey(it.id) != true }
        assertTrue(texts().toString(), event.title in texts())
        assertTrue(texts().containsAll(listOf("По душе", "[image: Пойду]", "[image: Не интересно]")))
        tap("Пойду")
        // The reaction is stored per viewer and per event id as would_go.
        assertEquals("would_go", backend.eventReactions[viewer.id]!![event.id])
        assertTrue(texts().toString(), "Хочу пойти: ${event.title}" in texts())
    }

    @Test
    fun aReportedPersonLeavesTheDeck() {
        signIn()
        val anna = person("Анна")
        person("Ольга")
        launch()
        // Up to the details under the card.
        rule.onRoot().performTouchInput { swipe(center, Offset(centerX, centerY - 1200f), 400) }
        rule.settle()
        tapText("Пожаловаться")
        assertTrue(texts().toString(), "На что хочешь пожаловаться?" in texts())
        tapText("Фейковая анкета")
        // Reports are JSON objects, and exactly one may come from the viewer.
        val report = backend.reports.single { it["from"]!!.jsonPrimitive.content == viewer.id }
        // Reads user_id, report_place and report_reason, in that order, from the report.
        assertEquals(listOf(anna.id, "user_card", "fake"), listOf("user_id", "report_place", "report_reason").map { report[it]!!.jsonPrimitive.content })
        assertFalse("На что хочешь пожаловаться?" in texts())
        assertTrue(texts().toString(), "Получили твоё обращение" in texts())
        assertTrue(topCard()!!.startsWith("Ольга"))
    }

    @Test
    fun appliedFiltersChangeTheDeck() {
        val other = community()
        // The viewer's filters start with this test's community on and the other one off.
        signIn(otherCommunity = other)
        backend.joinCommunity(viewer, other)
        person("Анна")
        person("Борис", community = other)
        launch()
        assertTrue(topCard()!!.startsWith("Анна"))
        tap("Фильтры")
        assertTrue(texts().toString(), "Настройки поиска" in texts())
        // Search the other community instead of this one.
        tap("Клуб $tag")
        tap("Клуб $other")
        tapText("Готово")
        assertFalse("Настройки поиска" in texts())
        assertTrue(texts().toString(), topCard()!!.startsWith("Борис"))
        val options = backend.filters[viewer.id].toString()
        // The check depends on the key order community_id then value in the stored JSON.
        assertTrue(options, options.contains("\"community_id\":\"$other\",\"value\":true"))
    }

    @Test
    fun theSwipeTutorialShowsOnTheFirstOpenOnly() {
        signIn(trained = false)
        person("Анна")
        // The first scenario is kept so it can be closed before the second launch.
        val first = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        assertTrue(texts().toString(), "Свайпни вправо, если нравится. Влево — пропустить." in texts())
        tapText("Понятно")
        assertFalse("Свайпни вправо, если нравится. Влево — пропустить." in texts())
        // Next comes the hint to swipe up for the details.
        assertTrue(texts().toString(), "Смахни вверх, чтобы посмотреть \nанкету подробнее" in texts())
        // Dismissing the tutorial stores swipe_training_done in the preferences. The second launch
        // then finds the flag set.
        assertTrue(app.container.preferences.prefs.getBoolean("swipe_training_done", false))
        first.close()
        launch()
        assertTrue(topCard()!!.startsWith("Анна"))
        assertFalse(texts().toString(), "Свайпни вправо, если нравится. Влево — пропустить." in texts())
    }

    // Rules and error paths

    @Test
    fun aDeckThatCannotReloadSaysThereIsNoInternet() {
        signIn()
        person("Анна")
        launch()
        // The backend goes down only after the deck has loaded.
        backend.down = true
        try {
            // The last card gone, the deck reloads and cannot reach the server.
            tap("Пропустить")
            assertTrue(texts().toString(), "Нет интернета" in texts())
            assertNull(topCard())
        } finally {
            // finally brings the backend back even if an assertion fails.
            backend.down = false
        }
    }

    @Test
    fun aBlankNoteIsNotSent() {
        signIn()
        person("Анна")
        launch()
        tap("Написать записку")
        // Only spaces, so sending must do nothing.
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.settle()
        tapText("Отправить")
        assertTrue(backend.superLikes.none { it.fromId == viewer.id })
        // The note sheet stays open after the refused send.
        assertTrue("Отправь записку" in texts())
    }

    @Test
    fun doneAppliesNothingUntilAFilterChanges() {
        signIn()
        person("Анна")
        launch()
        tap("Фильтры")
        tapText("Готово")
        // With no filter changed, Готово leaves the settings screen open.
        assertTrue(texts().toString(), "Настройки поиска" in texts())
        tap("Назад")
        assertFalse("Настройки поиска" in texts())
        assertTrue(topCard()!!.startsWith("Анна"))
        // No matching_recalculate analytics event mentioning the viewer's id may have been sent.
        assertNull(backend.analyticsEvents.firstOrNull { it["name"]?.jsonPrimitive?.content == "matching_recalculate" && it.toString().contains(viewer.id) })
    }

    /**
     * Whole years between the birthday and today's date.
     */
    private fun ageOf(birthday: String) =
        java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).years

    companion object {
        /**
         * Shared by every test in this class and by both community() and phone(), so every value
         * drawn from it differs.
         */
        private val counter = AtomicInteger()
        /**
         * Multiplication and % bind before +. A count of 1 gives 7919 % 8999999 = 7919, plus
         * 1000000 is 1007919, so the phone is +79661007919. Results stay within 1000000..9999998,
         * so the suffix is always seven digits.
         */
        private fun phone() = "+7966" + (1000000 + counter.incrementAndGet() * 7919 % 8999999)
    }
}
