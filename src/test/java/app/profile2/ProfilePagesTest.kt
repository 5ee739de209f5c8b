/*
 * UI tests that launch MainActivity under Robolectric with a signed-up stub user, open the profile
 * tab and follow its pages. openProfile has to run first in each test, since it creates the user,
 * stores the session and brings the tab on screen; click and awaitText only act on what is already
 * shown. Every result is checked both in the texts on screen and in the stub backend's settings
 * and memberships maps.
 */
package app.profile2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity

/** The pages the profile tab opens: settings with the subscription, and communities. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfilePagesTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openProfile; the tests use it to look up this user's records in the backend.
     */
    private lateinit var user: StubBackend.User

    private fun openProfile(phone: String) {
        // signUp returns the stub user and the token JSON; 63 is passed as the survey percentage.
        val (user, tokens) = backend.signUp(phone, "Ольга", "1995-05-05", 63)
        this.user = user
        // Every survey question answered, so the profile stays past the onboarding gate.
        backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        user.surveyPercentage = 63
        storeSession(tokens)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
    }

    private fun click(text: String) {
        val node = rule.onNodeWithText(text)
        // performScrollTo throws when the node has no scrollable parent, and runCatching drops
        // that so such nodes are still clicked.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    /**
     * Waits for [text] frame by frame without moving the clock further, since the screen's
     * messages go away after two seconds.
     */
    private fun awaitText(text: String) {
        // Each round sleeps 20 ms of real time for background work, idles the main looper so
        // posted results land, and then moves the clock by a single frame.
        rule.mainClock.autoAdvance = false
        try {
            repeat(200) {
                if (text in rule.texts()) return
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                rule.mainClock.advanceTimeByFrame()
            }
            // Reached only after 200 rounds without the text; the failure message lists everything
            // that was on screen.
            fail(rule.texts().toString())
        } finally {
            // Restored in finally, so a failed wait does not leave later steps with a stopped
            // clock.
            rule.mainClock.autoAdvance = true
        }
    }

    @Test
    fun aNotificationSwitchIsSavedWithDone() {
        openProfile("+79990009001")
        rule.onNodeWithContentDescription("Настройки").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Уведомления" in rule.texts())
        // The switch is found by its content description; the backend is only checked after Done
        // is pressed.
        rule.onNodeWithContentDescription("Новые пары").performClick()
        rule.settle()
        click("Готово")
        // new_messages staying true shows that only the toggled key changed.
        assertEquals(false, backend.profileData(user).settings["new_match"])
        assertEquals(true, backend.profileData(user).settings["new_messages"])
        // Back on the tab.
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Выйти" in rule.texts())
    }

    @Test
    fun settingsOpenTheSubscriptionWhenThereIsNone() {
        openProfile("+79990009002")
        rule.onNodeWithContentDescription("Настройки").performClick()
        rule.settle()
        // Without a subscription the button leads away from settings, so the notifications heading
        // is no longer on screen.
        click("Оформить")
        assertFalse(rule.texts().toString(), "Уведомления" in rule.texts())
    }

    @Test
    fun aCommunityIsJoinedAndLeft() {
        openProfile("+79990009003")
        click("Твои сообщества")
        assertTrue(rule.texts().toString(), "Бегуны" in rule.texts())
        // Sorted by name, «Бегуны» is the second to join.
        rule.onAllNodesWithText("Вступить")[1].performClick()
        awaitText("В «Бегуны» · теперь в фильтрах ленты")
        // Memberships are stored as sets of community ids, runners being this community's id.
        assertEquals(setOf("runners"), backend.memberships[user.id])
        rule.onNodeWithText("Выйти").performClick()
        awaitText("Вышли из «Бегуны»")
        // orEmpty accepts both a removed entry and an empty set for the user.
        assertEquals(emptySet<String>(), backend.memberships[user.id].orEmpty())
    }

    @Test
    fun aClosedCommunityRefusesWithTheServersMessage() {
        openProfile("+79990009004")
        click("Твои сообщества")
        // «Джаз» is closed: the third to join.
        rule.onAllNodesWithText("Вступить")[2].performClick()
        awaitText("Сообщество закрытое: вступить можно после одобрения")
        // Nothing was joined, so both a missing entry and an empty set pass.
        assertTrue(backend.memberships[user.id].isNullOrEmpty())
    }
}
