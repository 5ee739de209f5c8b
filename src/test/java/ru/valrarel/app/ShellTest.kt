/*
 * Tests the app's shell: the notification channels created at start, where a stored session leads
 * at launch, the notification permission request, token refresh, and the connectivity monitor.
 * Each test works through the Application's container and the stub backend. The refresh and
 * network tests call container objects directly and launch no activity.
 */
package ru.valrarel.app

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ShellTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun startCreatesChannelsAndSendsAnUnauthenticatedUserToLogin() {
        // The channels are read before any activity starts, so they must come from the
        // Application's own start.
        val nm = app.getSystemService(NotificationManager::class.java)!!
        // Comparing whole maps checks each id and importance, and also that no other channel
        // exists.
        assertEquals(
            mapOf(
                "valrarel_default" to NotificationManager.IMPORTANCE_DEFAULT,
                "valrarel_messages" to NotificationManager.IMPORTANCE_HIGH,
                "valrarel_matches" to NotificationManager.IMPORTANCE_DEFAULT,
                "valrarel_events" to NotificationManager.IMPORTANCE_DEFAULT,
            ),
            nm.notificationChannels.associate { it.id to it.importance },
        )
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        assertTrue(rule.texts().toString(), "Войти по номеру телефона" in rule.texts())
    }

    @Test
    fun storedSessionWithCompleteProfileReachesMainAndRegistersThePushToken() {
        val (user, tokens) = backend.signUp("+79990001001", "Анна", "1995-05-05", 100)
        storeSession(tokens)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        assertTrue(rule.texts().toString(), "Лента" in rule.texts())
        // pushToken is read from the stub user after launch, so the app must have sent a token
        // while starting.
        assertNotNull(user.pushToken)
    }

    @Test
    fun theFeedAsksForTheNotificationPermission() {
        // Undoes the grant from AppTest's allowNotifications, so the feed has to ask for the
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        storeSession(backend.signUp("+79990001009", "Анна", "1995-05-05", 100).second)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // The last request must hold POST_NOTIFICATIONS and nothing else.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
        }
    }

    @Test
    fun storedSessionWithIncompleteProfileGoesToOnboarding() {
        // With 6 instead of 100 the profile is incomplete, and launch goes to onboarding.
        storeSession(backend.signUp("+79990001002", "Анна", "1995-05-05", 6).second)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        assertTrue(rule.texts().toString(), "Давай знакомиться" in rule.texts())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheRequestRepeated() = runBlocking {
        val (user, tokens) = backend.signUp("+79990001003", "Анна", "1995-05-05", 100)
        storeSession(tokens)
        val container = app.container
        // The session goes through refreshSession before the stub expires all access tokens, so
        // the next request carries an expired token.
        container.sessionManager.refreshSession()
        backend.expireAccessTokens()

        // getProfile must still return this user's id, which shows the request was repeated after
        // a refresh.
        assertEquals(user.id, container.profileApi.getProfile().userId)
        val stored = container.tokenStore.loadTokens()!!
        // toString on the JSON value gives quoted text, and trim('"') leaves the bare token. A
        // different stored refresh token shows the refresh happened and was saved.
        assertNotEquals(tokens["refresh_token"].toString().trim('"'), stored.refreshToken)
        // Store and client must hold the same access token after the refresh.
        assertEquals(stored.accessToken, container.apiClient.accessToken)
    }

    @Test
    fun connectivityMonitorFollowsTheDefaultNetwork() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val monitor = app.container.network
        // single throws unless the monitor registered exactly one network callback.
        val callback = shadowOf(cm).networkCallbacks.single()
        // These capabilities lack INTERNET, so the callback turns the state false. Adding INTERNET
        // and calling again turns it true.
        val noInternet = ShadowNetworkCapabilities.newInstance()
        callback.onCapabilitiesChanged(cm.activeNetwork!!, noInternet)
        assertFalse(monitor.networkState.value)
        shadowOf(noInternet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callback.onCapabilitiesChanged(cm.activeNetwork!!, noInternet)
        assertTrue(monitor.networkState.value)
    }
}
