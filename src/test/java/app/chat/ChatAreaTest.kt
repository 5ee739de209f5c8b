package app.chat

import android.os.Looper
import backend.StubBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.AppTest

/** Signs in a new user ([me]) and makes partners for the chats and likes tests. */
abstract class ChatAreaTest : AppTest() {
    protected val container get() = app.container
    protected lateinit var me: StubBackend.User
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    protected val tokens = mutableMapOf<String, String>() // user id -> access token

    @Before
    fun signIn() {
        me = newUser("Я").first
        container.apiClient.accessToken = tokens.getValue(me.id)
    }

    @After
    fun stop() = scope.cancel()

    protected fun newUser(name: String, birthday: String? = null) =
        backend.signUp("+7999${(System.nanoTime() % 10_000_000).toString().padStart(7, '0')}", name, birthday)
            .also { (user, t) -> tokens[user.id] = t["access_token"]!!.jsonPrimitive.content }

    /** A pair of [me] and a new user [name]: both liked each other. */
    protected fun pair(name: String, birthday: String? = null): Pair<StubBackend.User, StubBackend.Chat> {
        val peer = newUser(name, birthday).first
        backend.like(peer, me)
        return peer to backend.like(me, peer)!!
    }

    /** Runs the main looper until [done] holds. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
