/*
 * Covers scoring behind the scoring feature flag. The first test switches the flag on in the stub
 * backend and launches the app. From the profile tab it goes through consent and starts the
 * checks, then advances the compose clock so the polling picks up finished checks and shows score
 * and tier. The second test calls ScoringLoader directly, once with an empty flag map and once
 * with a local scoring entry, and only the second is expected to load a tier.
 */
package app.scoring

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.profile2.FeatureFlags
import app.profile2.ScoringLoader
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScoringTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun click(text: String) {
        // substring = true lets a label match when it is part of a longer text, such as the trust
        // heading.
        val node = rule.onNodeWithText(text, substring = true)
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    /**
     * Analytics events whose name field equals name; an event without a name never matches.
     */
    private fun events(name: String) = backend.analyticsEvents.filter { it["name"]?.jsonPrimitive?.content == name }

    @Test
    fun withTheScoringFlagTheStartShowsTheTierAndStartedChecksArePolledToTheirScore() {
        backend.featureFlags["scoring"] = true
        try {
            val (user, tokens) = backend.signUp("+79990011001", "Ольга", "1995-05-05", 100)
            backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
            storeSession(tokens)
            // Counted before launch, so the check below needs only more app_open events than
            // before, not a fixed number.
            val openedBefore = events("app_open").size
            ActivityScenario.launch(MainActivity::class.java)
            rule.settle()
            // Launching is expected to register the device with the backend.
            assertTrue(backend.devices.containsKey(user.id))
            assertTrue(events("app_open").size > openedBefore)
            rule.onNodeWithContentDescription("Profile").performClick()
            rule.settle()
            assertTrue(rule.texts().toString(), "Доверие: Пока без проверок" in rule.texts())

            click("Доверие")
            click("Согласен(на)")
            click("Запустить проверки")
            assertTrue(rule.texts().toString(), "Проверки запущены — статус обновится сам" in rule.texts())
            assertTrue(rule.texts().toString(), "обновляем…" in rule.texts())
            // The backend keys the started checks per user by check name, three in all.
            assertEquals(setOf("esia", "fssp_alimony", "criminal_record"), backend.scoringChecks.getValue(user.id).keys)
            // While checks run the profile is asked again every 3 s, until the stub has them done.
            rule.mainClock.advanceTimeBy(3_000)
            rule.settle()
            val texts = rule.texts()
            // After one 3 s poll the stub has every check completed: the screen shows 70 of 100
            // with the high tier, and the refreshing label is gone.
            assertTrue(texts.toString(), "70 из 100" in texts)
            assertTrue(texts.toString(), "Высокий" in texts)
            assertTrue(texts.toString(), "обновляем…" !in texts)
            assertEquals(setOf("completed"), backend.scoringChecks.getValue(user.id).values.toSet())
        } finally {
            // Reset in finally, so a failed assertion still leaves the flag off.
            backend.featureFlags["scoring"] = false
        }
    }

    @Test
    fun withoutTheFlagTheStartRegistersAndLogsButLoadsNoTier() {
        val (_, tokens) = backend.signUp("+79990011002")
        storeSession(tokens)
        // No activity is launched, so the token is put on the client directly, as signIn in
        // ProfileTestBase does.
        app.container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
        val tier = mutableStateOf<Any?>(null)
        val score = mutableStateOf<Any?>(null)
        // Run under runBlocking with an empty local flag map; the registrar records the server's
        // scoring flag as false, and no tier or score is set.
        runBlocking { ScoringLoader(app.container, mutableStateOf<FeatureFlags>(emptyMap()), tier, score) }
        assertEquals(false, app.container.deviceRegistrar.flags.value["scoring"])
        assertNull(tier.value)
        assertNull(score.value)
        // A flag turned on in the app itself loads the tier as well.
        runBlocking { ScoringLoader(app.container, mutableStateOf<FeatureFlags>(mapOf("scoring" to Unit)), tier, score) }
        // With the local flag on, the stub reports the unverified tier for a user who has started
        // no checks.
        assertEquals("unverified", tier.value)
    }
}
