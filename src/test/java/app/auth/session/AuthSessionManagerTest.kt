/*
 * Checks how AuthSessionManager sets its state. It is checked once from the profile it is given,
 * and once from the outcome of refreshSession against an unreachable server and against a server
 * that rejects the tokens. managerAt builds a manager with its own ApiClient at the given URL.
 * That manager shares the container's token store, so tokens saved in the test are the ones it
 * refreshes and clears.
 */
package app.auth.session

import app.api.AuthApi
import app.api.ProfileApi
import app.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest
import ru.valrarel.app.core.network.model.AuthTokenPair
import ru.valrarel.app.core.network.model.PersonalInfoDto
import ru.valrarel.app.core.network.model.UserProfileDto
import ru.valrarel.app.core.network.model.UserProfileInfoDto

@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest : AppTest() {
    private fun managerAt(url: String): AuthSessionManager {
        val client = ApiClient(url)
        // The manager gets the container's token store but a client, AuthApi and ProfileApi all
        // bound to the one URL given.
        return AuthSessionManager(app.container.tokenStore, client, AuthApi(client), ProfileApi(client)) {}
    }

    @Test
    fun theGateNeedsNameBirthdayAndSevenPercentOfTheSurvey() {
        val session = app.container.sessionManager
        // Applies a profile built from the three values and returns the state that results. A null
        // pct leaves profileInfo out altogether.
        fun gate(name: String?, birthday: String?, pct: Int?): AuthState {
            session.applyProfile(UserProfileDto("u", PersonalInfoDto(birthday = birthday, firstName = name), profileInfo = pct?.let { UserProfileInfoDto(surveyPercentage = it) }))
            return session.state.value
        }
        // The survey threshold lies between 6 and 7: 7 percent with a name and birthday gives
        // Authenticated, and 6 does not.
        assertEquals(AuthState.Authenticated, gate("Анна", "1995-05-05", 7))
        assertEquals(AuthState.NeedsOnboarding, gate("Анна", "1995-05-05", 6))
        // A name of spaces counts as missing, even with the survey complete.
        assertEquals(AuthState.NeedsOnboarding, gate("  ", "1995-05-05", 100))
        assertEquals(AuthState.NeedsOnboarding, gate("Анна", null, 100))
        // A profile with no profileInfo at all also needs onboarding.
        assertEquals(AuthState.NeedsOnboarding, gate("Анна", "1995-05-05", null))
    }

    @Test
    fun anUnreachableServerKeepsTheTokensAndGoesOffline() = runBlocking {
        app.container.tokenStore.saveTokens(AuthTokenPair("a", "r"))
        // Nothing answers on port 1 of the loopback address, so every request from this manager
        // fails to connect.
        val session = managerAt("http://127.0.0.1:1")
        session.refreshSession()
        // A failure to reach the server leaves the stored tokens in place and sets the state to
        // Offline rather than logging out.
        assertEquals(AuthState.Offline, session.state.value)
        assertNotNull(app.container.tokenStore.loadTokens())
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndAsksForLogin() = runBlocking {
        app.container.tokenStore.saveTokens(AuthTokenPair("unknown-access", "unknown-refresh"))
        // This is the stub backend's real URL, which does not know these tokens, so the refresh is
        // answered with a refusal.
        val session = managerAt(System.getProperty("valrarel.api.url"))
        session.refreshSession()
        assertEquals(AuthState.Unauthenticated, session.state.value)
        // A refused refresh clears the token store and sets Unauthenticated.
        assertNull(app.container.tokenStore.loadTokens())
    }
}
