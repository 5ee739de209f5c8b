/*
 * Checks that the analytics tracker delivers its events to the stub backend. Each test signs up a
 * user, stores that session and puts its access token on the shared API client. It then clears the
 * backend's recorded events, so only the events it tracks are counted. Delivery is asynchronous,
 * so the tests wait by polling or sleeping before they assert.
 */
package analytics

import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class AnalyticsQueueTest : AppTest() {
    /**
     * Polls up to 100 times, 20 ms apart, for about 2 s in all. It returns as soon as the backend
     * holds at least count events. It does not fail on a timeout; the caller's assertion reports
     * that instead.
     */
    private fun awaitSent(count: Int) {
        repeat(100) { if (backend.analyticsEvents.size >= count) return; Thread.sleep(20) }
    }

    @Test
    fun flushSendsABatchAndKeepsTheEventsWhileTheServerFails() {
        storeSession(backend.signUp("+79990002001").second)
        val container = app.container
        // The tracked events are sent with whatever access token the container's API client holds,
        // so the stored session's token is copied onto it first.
        container.apiClient.accessToken = container.tokenStore.loadTokens()!!.accessToken
        val queue = container.analyticsTracker
        // Sign-up and earlier work may already have recorded events, so the list starts empty here
        // and the later counts are exact.
        backend.analyticsEvents.clear()

        // With the backend down, this flush fails. The fixed 300 ms sleep gives it time to fail,
        // and the zero count shows nothing got through.
        backend.down = true
        queue.track("profile_opened", mapOf("tab" to 3))
        queue.flush()
        Thread.sleep(300)
        assertEquals(0, backend.analyticsEvents.size)

        backend.down = false
        // This is a flush with the session id after the backend is back. The single event the
        // backend receives is the one tracked while the backend was down, so the failed flush kept
        // it queued.
        queue.flush(queue.sessionId)
        awaitSent(1)
        val event = backend.analyticsEvents.single()
        assertEquals("profile_opened", event["name"]!!.jsonPrimitive.content)
        // The property was tracked as the number 3, and the content of its JSON primitive reads
        // back as "3".
        assertEquals("3", event["properties"]!!.let { it as kotlinx.serialization.json.JsonObject }["tab"]!!.jsonPrimitive.content)
        assertEquals(queue.sessionId, event["session_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun fiveTrackedEventsFlushOnTheirOwn() {
        storeSession(backend.signUp("+79990002002").second)
        val container = app.container
        container.apiClient.accessToken = container.tokenStore.loadTokens()!!.accessToken
        backend.analyticsEvents.clear()
        // No flush is called here, so five tracked events must be enough to start a send on their
        // own.
        repeat(5) { container.analyticsTracker.track("swipe", emptyMap()) }
        awaitSent(5)
        assertEquals(5, backend.analyticsEvents.size)
    }
}
