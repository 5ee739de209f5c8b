/*
 * Drives the nearby-people check end to end through MainActivity on a Robolectric device. Each
 * test signs up a fresh user in the stub backend, fakes the device position through the shadow
 * LocationManager, then opens the chats tab and scrolls to the check button. The first test seeds
 * other users' geo pings and a like, then follows a found person to a match and a chat. The second
 * leaves the permission ungranted and delivers the grant by hand. Both poll the UI and the stub
 * with waitFor, because the check's work completes on the main looper.
 */
package app.nearby

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The nearby section «Случайные встречи» under the chats tab, through MainActivity, with the host's location. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NearbyScreensTest : AppTest() {
    /**
     * The rule starts empty because each test launches the activity itself, after seeding the
     * backend.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var me: StubBackend.User
    /**
     * This stays null until openSection launches the activity, so close does nothing for a test
     * that fails before that point.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The phone number is "+7996" plus the last seven digits of nanoTime, zero-padded: a value of
     * 42 gives "+79960000042". Users made in one test get different numbers unless nanoTime
     * repeats modulo 10,000,000.
     */
    private fun newUser(name: String) =
        backend.signUp("+7996${(System.nanoTime() % 10_000_000).toString().padStart(7, '0')}", name, "1996-03-03", 100)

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

    /**
     * Polls done, idling the main looper and Compose with a 20 ms real pause between checks. It
     * fails after ten seconds, naming what in the message.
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
     * True when any node's text contains the given text, so partial labels also match.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** The device stands at ([lat], [lon]). */
    private fun locate(lat: Double, lon: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    /** The chats tab, scrolled to the nearby section's check. */
    private fun openSection() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Chats").performClick()
        rule.settle()
        // Tests click the button by its text right after this, so it has to be scrolled into the
        // composed tree first.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Проверить, кто рядом"))
    }

    @Test
    fun theCheckListsWhoWasNearAndALikeBackOpensTheirChat() {
        // The permission is granted before launch, so pressing the check goes straight to locating
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locate(55.7558, 37.6173)
        // Мария pinged 30 m away five minutes ago and likes me; Пётр was 3 km away.
        val maria = newUser("Мария").first
        // Only latitude differs here, by 0.0003 degrees, which is about 33 m at roughly 111 km per
        // degree. The second user's 0.03 degrees is about 3.3 km, and the check leaves that user
        // out.
        backend.geoPing(maria, listOf(StubBackend.GeoPoint(55.7561, 37.6173, Instant.now().minusSeconds(300))))
        backend.like(maria, me)
        backend.geoPing(newUser("Пётр").first, listOf(StubBackend.GeoPoint(55.7858, 37.6173, Instant.now())))

        openSection()
        rule.onNodeWithText("Проверить, кто рядом").performClick()
        // The notice counts exactly one new person, so only the nearby user passed the distance
        // check.
        waitFor("the check") { shows("Новых рядом: 1 — открой анкету") }
        // The rows come below the intro card, once the encounters have loaded.
        waitFor("the people nearby") { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("Мария", substring = true)) }.isSuccess }
        assertFalse(shows("Пётр"))
        // The check itself pinged the simulated position, and single() also requires that exactly
        // one point was stored.
        assertEquals(55.7558, backend.geoPoints.getValue(me.id).single().lat, 1e-9)

        rule.onNode(hasText("Мария", substring = true)).performClick()
        waitFor("the encounter") { shows("Случайная встреча") }
        rule.onNodeWithText("Лайк").performClick()
        waitFor("the match") { shows("Это по любви!") }
        rule.onNodeWithText("Открыть чат").performClick()
        waitFor("the chat") { shows("Сообщение") }
        // The chat that was opened has a record for the pair in the stub.
        assertNotNull(backend.chatBetween(me.id, maria.id))
    }

    @Test
    fun withoutThePermissionTheCheckAsksForItAndAGrantStartsIt() {
        // Fine location is not granted in this test, so the check has to request it before sending
        // anything.
        locate(59.9343, 30.3351)
        openSection()
        rule.onNodeWithText("Проверить, кто рядом").performClick()
        rule.settle()
        lateinit var activity: MainActivity
        scenario!!.onActivity { activity = it }
        // Robolectric records the request instead of showing a dialog, and its code and
        // permissions are reused to answer it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // No ping reaches the stub while the permission is missing.
        assertNull(backend.geoPoints[me.id])

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The system result is delivered by hand, because the shadow never answers the request
        // itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("the ping") { backend.geoPoints[me.id] != null }
        // With no other pings in the stub, the check reports nobody new.
        waitFor("the check's notice") { shows("Проверили · пока без новых") }
    }
}
