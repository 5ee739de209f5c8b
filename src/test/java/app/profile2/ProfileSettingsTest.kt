/*
 * Tests the settings screen's top-level functions without composing it. The inner Screen class
 * keeps one MutableState per screen value and hands those states to the load, toggle, save and
 * renewal functions. signedInScreen must come first in each test, because it signs in, puts the
 * profile into the session manager and runs a load, and save reads that session profile. The
 * states are then compared with what the stub backend stored, including its renewal status per
 * user.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest : ProfileTestBase() {
    /** The states of the settings screen, as NotificationSettings keeps them. */
    private inner class Screen {
        /**
         * Every switch starts on, and loading starts true so that a finished load is seen to clear
         * it.
         */
        val newMatches = mutableStateOf(true)
        val newMessages = mutableStateOf(true)
        val marketing = mutableStateOf(true)
        val activityReminder = mutableStateOf(true)
        val referralActivity = mutableStateOf(true)
        val tutorials = mutableStateOf(true)
        val dirty = mutableStateOf(false)
        val hasSubscription = mutableStateOf(false)
        val autoRenew = mutableStateOf(false)
        val expiry = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        val saving = mutableStateOf(false)
        val instruction = mutableStateOf<String?>(null)
        val cancelDialog = mutableStateOf(false)

        /**
         * runBlocking makes load return only after the profile and subscription values are in the
         * states.
         */
        fun load() = runBlocking {
            loadProfileJob(container.profileApi, newMatches, newMessages, marketing, activityReminder, referralActivity, tutorials,
                container.mediaApi, hasSubscription, autoRenew, expiry, loading)
        }

        /**
         * Unlike load and save, toggle does not block; it hands EditActionHandler the test's
         * main-immediate scope, so work it launches continues on the main looper and has to be
         * awaited.
         */
        fun toggle(key: NotificationType) = EditActionHandler(newMatches, dirty, newMessages, marketing, activityReminder, referralActivity,
            tutorials, loading, hasSubscription, autoRenew, cancelDialog, this@ProfileSettingsTest.scope, container.mediaApi, expiry, instruction)(key)

        fun save() = runBlocking {
            // The !! needs a profile in the session, which signedInScreen sets before any Screen
            // is built.
            saveProfileCoroutine(container.profileApi, container.sessionManager.profile.value!!, container.sessionManager, saving,
                activityReminder, marketing, newMatches, newMessages, referralActivity, tutorials, dirty)
        }

        /**
         * Blocks until prolongSubscription has finished, so its effects on the states can be read
         * right after.
         */
        fun prolong(on: Boolean) = runBlocking { prolongSubscription(container.mediaApi, on, loading, autoRenew, expiry, instruction, cancelDialog) }
    }

    /**
     * Work dispatched here runs on Robolectric's main looper, which awaitUntil keeps idling.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.immediate)

    private fun signedInScreen(phone: String): Screen {
        signIn(phone)
        // applyProfile puts the fetched profile into the session manager, where save later reads
        // it.
        runBlocking { container.sessionManager.applyProfile(container.profileApi.getProfile()) }
        return Screen().apply { load() }
    }

    private fun pay() {
        // Adds a payment already marked paid for this user straight into the backend, so the next
        // load finds a subscription.
        backend.payments += StubBackend.Payment(UUID.randomUUID().toString(), user.id, "premium-1m", Instant.now()).apply { paidAt = Instant.now() }
    }

    @Test
    fun notificationSwitchesAreSaved() {
        val screen = signedInScreen("+79990008001")
        assertFalse(screen.loading.value)
        assertTrue(listOf(screen.newMatches, screen.marketing, screen.tutorials).all { it.value })
        screen.toggle(NotificationType.Marketing)
        screen.toggle(NotificationType.NewMessages)
        assertTrue(screen.dirty.value)
        screen.save()
        assertFalse(screen.dirty.value)
        assertFalse(screen.saving.value)
        // Read back through the API to confirm that the server, not only the states, took the
        // change.
        assertEquals(false, runBlocking { container.profileApi.getProfile() }.profileInfo!!.marketingIsOn)

        val reopened = Screen().apply { load() }
        // Order: new matches, new messages, marketing, activity reminder, referral activity,
        // tutorials; only the two toggled values are false.
        assertEquals(listOf(true, false, false, true, true, true),
            listOf(reopened.newMatches, reopened.newMessages, reopened.marketing, reopened.activityReminder, reopened.referralActivity, reopened.tutorials).map { it.value })
    }

    @Test
    fun autoRenewalIsTurnedOffAndOnAgain() {
        val screen = signedInScreen("+79990008002")
        pay()
        screen.load()
        assertTrue(screen.hasSubscription.value)
        assertTrue(screen.autoRenew.value)
        // With renewal on, the switch asks first instead of sending anything.
        screen.toggle(NotificationType.Prolong)
        assertTrue(screen.cancelDialog.value)
        // This call blocks, so the switch, the dialog flag and the backend status can be checked
        // at once.
        screen.prolong(false)
        assertFalse(screen.autoRenew.value)
        assertFalse(screen.cancelDialog.value)
        assertEquals("not_prolonged", backend.prolongStatus[user.id])
        assertNull(screen.instruction.value)

        // Turning renewal back on through the toggle finishes on the main scope, hence the wait
        // before checking.
        screen.toggle(NotificationType.Prolong)
        awaitUntil { screen.autoRenew.value && !screen.loading.value }
        assertEquals("active", backend.prolongStatus[user.id])
        assertEquals("Включили продление подписки", screen.instruction.value)
    }

    @Test
    fun withoutASubscriptionRenewalCannotBeChanged() {
        val screen = signedInScreen("+79990008003")
        assertFalse(screen.hasSubscription.value)
        // Without a subscription the toggle opens no dialog, and a direct call ends in the failure
        // message with no status stored on the server.
        screen.toggle(NotificationType.Prolong)
        assertFalse(screen.cancelDialog.value)
        screen.prolong(true)
        assertEquals("Не удалось включить продление подписки. Попробуй ещё раз", screen.instruction.value)
        assertNull(backend.prolongStatus[user.id])
    }

    @Test
    fun aMessageClearsAfterTwoSeconds() = runBlocking {
        val state: MutableState<String?> = mutableStateOf("Включили продление подписки")
        // The function suspends through its delay inside runBlocking, so the value is already null
        // when it returns.
        clearErrorAfterDelay(state)
        assertNull(state.value)
    }
}
