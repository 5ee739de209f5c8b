/*
 * Renders SwipeActionCard inside AppSurface and checks its texts, its close callback and its demo
 * animation, with the compose clock moved by hand. show() sets the content for the person or the
 * event tutorial, and the tests read the texts and tap nodes. done counts how often the card's
 * close callback ran.
 */
package app.input

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.ColorTokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppSurface
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class SwipeTutorialTest : AppTest() {
    @get:Rule
    val rule = createComposeRule()

    private var done = 0

    private fun show(isEvent: Boolean) {
        // Stopping the automatic clock before content is set means the demo only moves when a test
        // advances the clock.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            AppSurface(ColorTokens.white, ColorTokens.onyx) { SwipeActionCard(Modifier, { done++ }, isEvent) }
        }
        // One frame lets the first composition appear at time zero.
        rule.mainClock.advanceTimeByFrame()
    }

    @Test
    fun thePersonTutorialShowsLikeAndSkipAndUnderstoodCloses() {
        show(isEvent = false)
        val texts = rule.texts()
        assertTrue(texts.containsAll(listOf("Нравится", "Пропуск", "Анкета", "Понятно", "или нажми в любом месте")))
        assertTrue(texts.contains("Свайпни вправо, если нравится. Влево — пропустить."))
        rule.onNodeWithText("Понятно").performClick()
        assertEquals(1, done)
    }

    @Test
    fun theEventTutorialShowsGoAndNotInterestedAndATapAnywhereCloses() {
        show(isEvent = true)
        val texts = rule.texts()
        assertTrue(texts.containsAll(listOf("Пойду", "Не интересно", "Событие")))
        assertFalse(texts.contains("Нравится"))
        // Tapping the "Событие" label closes the card, since any tap closes it.
        rule.onNodeWithText("Событие").performClick()
        assertEquals(1, done)
    }

    @Test
    fun theDemoSwipesRightThenLeftAndShowsOneStampAtATime() {
        show(isEvent = false)
        // At rest on the centre line: neither stamp.
        assertFalse(rule.texts().any { it == "НРАВИТСЯ" || it == "ПРОПУСК" })
        // The first quarter (420 ms) ends fully right, then rests 280 ms: the like stamp.
        rule.mainClock.advanceTimeBy(560)
        assertTrue(rule.texts().contains("НРАВИТСЯ"))
        assertFalse(rule.texts().contains("ПРОПУСК"))
        // Back to the centre (360 ms), a 220 ms rest, then fully left (420 ms): the skip stamp.
        rule.mainClock.advanceTimeBy(1200)
        assertTrue(rule.texts().contains("ПРОПУСК"))
        assertFalse(rule.texts().contains("НРАВИТСЯ"))
    }
}
