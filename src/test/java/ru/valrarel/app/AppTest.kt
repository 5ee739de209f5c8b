package ru.valrarel.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ApplicationProvider
import backend.StubBackend
import host.HostKeyStore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.core.network.model.AuthTokenPair

/**
 * Base of the app's tests: one stub backend for the whole run, pointed at by valrarel.api.url
 * before the Application starts, and the host's keystore.
 */
abstract class AppTest {
    companion object {
        val backend = StubBackend()
        private var url: String? = null

        @JvmStatic
        @BeforeClass
        fun startHost() {
            HostKeyStore.install()
            if (url == null) url = backend.start()
            System.setProperty("valrarel.api.url", url!!)
        }

        /** Visible texts and content descriptions, in tree order, of every window. */
        fun ComposeTestRule.texts(): List<String> {
            val texts = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[image: $it]" }
                n.children.forEach(::walk)
            }
            onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
            return texts
        }

        /** Lets background work (network, coil) post back to the main looper. */
        fun ComposeTestRule.settle(rounds: Int = 10) {
            repeat(rounds) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); waitForIdle() }
        }
    }

    /**
     * Compose's global snapshot manager starts once per JVM, on the first test's main looper, so in
     * later tests nothing applies state written outside composition (e.g. by coil's image loads)
     * and Compose would never get idle: every test applies such writes itself.
     */
    private var applier: ObserverHandle? = null

    @Before
    fun applyGlobalWrites() {
        val main = Handler(Looper.getMainLooper())
        applier = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
    }

    @After
    fun stopApplyingGlobalWrites() {
        applier?.dispose()
    }

    /**
     * The host's user has allowed notifications, so the feed asks for nothing: an unanswered
     * request would keep the activity from asking for any other permission (camera, location).
     */
    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    val app: ValraRelApp get() = ApplicationProvider.getApplicationContext()

    /** Stores a session for a new stub user, as a previous login would have left it. */
    fun storeSession(tokens: JsonObject) = app.container.tokenStore.saveTokens(
        AuthTokenPair(tokens["access_token"]!!.jsonPrimitive.content, tokens["refresh_token"]!!.jsonPrimitive.content),
    )
}
