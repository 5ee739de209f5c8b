/*
 * Tests ProfileViewModel and resendCountdownJob without composing a screen. Each test signs in a
 * fresh stub user, waits for the view model's first load, and calls one action. It then checks the
 * view-model state, the session manager and what the backend stored. Actions that finish on the
 * main looper are awaited through a flag or a callback, while resendCountdownJob is a suspend call
 * run under runBlocking.
 */
package app.profile2

import androidx.compose.runtime.mutableStateOf
import app.auth.session.AuthState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest : ProfileTestBase() {
    /**
     * Constructing the view model starts the load; the wait ends once profile is set and isLoading
     * is false.
     */
    private fun loadedViewModel(): ProfileViewModel {
        val vm = ProfileViewModel(container.profileApi, container.sessionManager)
        awaitUntil { vm.state.value.profile != null && !vm.state.value.isLoading }
        return vm
    }

    @Test
    fun theProfileLoadsWithItsCompletion() {
        signIn("+79990005001", surveyPercentage = 63)
        val vm = loadedViewModel()
        assertEquals("Ольга", vm.state.value.profile!!.personalInfo!!.firstName)
        assertEquals(63, vm.state.value.profile!!.profileInfo!!.surveyPercentage)
        // The session holds the same profile, and a complete one lets the user in.
        assertEquals(vm.state.value.profile, container.sessionManager.profile.value)
        assertEquals(AuthState.Authenticated, container.sessionManager.state.value)
    }

    @Test
    fun hidingTheProfileIsSaved() {
        signIn("+79990005002")
        val vm = loadedViewModel()
        // setVisibility takes the whole loaded profile along with the new value; the wait on
        // isActing covers the round trip to the server.
        vm.setVisibility(vm.state.value.profile!!, false)
        awaitUntil { !vm.state.value.isActing }
        assertEquals(false, vm.state.value.profile!!.profileInfo!!.isVisible)
        assertEquals(false, runBlocking { container.profileApi.getProfile() }.profileInfo!!.isVisible)
        // The rest of the profile went along unchanged.
        assertEquals("Ольга", runBlocking { container.profileApi.getProfile() }.personalInfo!!.firstName)
    }

    @Test
    fun loggingOutEndsTheSession() {
        signIn("+79990005003")
        val vm = loadedViewModel()
        // signOut takes effect at once: right after it the state, stored tokens, client token and
        // session profile are all cleared.
        vm.session.signOut()
        assertEquals(AuthState.Unauthenticated, container.sessionManager.state.value)
        assertNull(container.tokenStore.loadTokens())
        assertNull(container.apiClient.accessToken)
        assertNull(container.sessionManager.profile.value)
    }

    @Test
    fun theAccountIsDeletedWithItsReasonWhenTheCountdownEnds() {
        signIn("+79990005004")
        val vm = loadedViewModel()
        // A countdown of 1 with a reason set; the test expects deletion with that reason and the
        // countdown left null.
        val countdown = mutableStateOf<Int?>(1)
        val reason = mutableStateOf<String?>("found_pair")
        runBlocking { resendCountdownJob(vm, countdown, reason) }
        // The session change is polled for, since it may land after resendCountdownJob returns.
        awaitUntil { container.sessionManager.state.value == AuthState.Unauthenticated }
        assertEquals("found_pair", backend.deletedAccounts[user.id])
        assertFalse(backend.users.containsKey(user.id))
        assertNull(countdown.value)
    }

    @Test
    fun cancellingTheCountdownKeepsTheAccount() {
        signIn("+79990005005")
        val vm = loadedViewModel()
        val countdown = mutableStateOf<Int?>(2)
        val reason = mutableStateOf<String?>("other")
        runBlocking {
            // A child coroutine clears the countdown after 500 ms while the count of 2 is still
            // running; runBlocking waits for both, and the account must remain.
            launch { delay(500); countdown.value = null }
            resendCountdownJob(vm, countdown, reason)
        }
        assertTrue(backend.users.containsKey(user.id))
        assertEquals(AuthState.Authenticated, container.sessionManager.state.value)
    }

    @Test
    fun theEmailAndConsentAreSavedThenOnSavedRuns() {
        signIn("+79990005006")
        val vm = loadedViewModel()
        var saved = false
        // The email carries spaces on both sides and must be stored trimmed; false is the
        // marketing consent, which also lands in the backend's marketing setting.
        vm.saveSettings(vm.state.value.profile!!, false, " olga@mail.example ", onSaved = { saved = true })
        awaitUntil { saved }
        val info = runBlocking { container.profileApi.getProfile() }.profileInfo!!
        assertEquals("olga@mail.example", info.email)
        assertEquals(false, info.marketingIsOn)
        assertEquals(false, backend.profileData(user).settings["marketing"])
    }

    @Test
    fun aSupportMessageIsStoredAndAcknowledged() {
        signIn("+79990005007")
        val vm = loadedViewModel()
        var sent = false
        // The message is padded with spaces and must be stored trimmed; the toast confirms
        // receipt.
        vm.sendMessage("olga@mail.example", " Не приходят уведомления ", onSent = { sent = true })
        awaitUntil { sent }
        assertEquals("Получили твоё обращение", vm.state.value.toast)
        val message = backend.feedback.single { it.userId == user.id }
        assertEquals("Не приходят уведомления", message.message)
        assertEquals("olga@mail.example", message.email)
    }

    @Test
    fun anEmptySupportMessageShowsTheServersErrorAndIsNotSent() {
        signIn("+79990005008")
        val vm = loadedViewModel()
        var sent = false
        // An empty email and a blank message: onSent must not run, the error text is the server's,
        // and no feedback is stored.
        vm.sendMessage("", "   ", onSent = { sent = true })
        awaitUntil { !vm.state.value.isActing }
        assertFalse(sent)
        assertEquals("Напиши текст обращения", vm.state.value.error)
        assertTrue(backend.feedback.none { it.userId == user.id })
    }
}
