package app.profile2

import android.os.Looper
import backend.StubBackend
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.AppTest

/** A signed-in stub user whose requests the container's client sends; waits let the main looper run. */
abstract class ProfileTestBase : AppTest() {
    val container get() = app.container
    lateinit var user: StubBackend.User

    fun signIn(phone: String, name: String? = "Ольга", birthday: String? = "1995-05-05", surveyPercentage: Int = 50) {
        val (user, tokens) = backend.signUp(phone, name, birthday, surveyPercentage)
        this.user = user
        storeSession(tokens)
        container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
    }

    /** Runs the main looper (where view-model coroutines resume) until [done] holds. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
