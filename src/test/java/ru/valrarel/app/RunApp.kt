package ru.valrarel.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import backend.StubBackend
import java.time.Instant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Not a test: starts the app for a person, against the stub backend.
 *   mvn -q test -Dtest=RunApp [-Dapp.steps="click:Войти,type:9991234567,click:Далее,wait:3"]
 *     [-Dapp.session=signed-in|onboarding] [-Dapp.flags=scoring] [-Dapp.link=valrarel://open?deep_link_value=events]
 *     [-Dapp.nearby=55.7558,37.6173] [-Dapp.out=target/screenshots]
 * Prints the visible texts and the semantics tree and writes a screenshot at the start and after
 * each step, of every window. A step is `click:<text>` (a node whose text or content description contains it), `type:<text>` (into the
 * focused text field, else the first), `code` (types the login code that the stub backend sent), `pick:<file>` (the system picker
 * that the app opened last answers with that file) or `wait:<seconds>` (time passes for the app). `app.flags` turns on the stub backend's
 * feature flags it names. The camera may be used, and it answers with a small picture. A link
 * starts the app as a tap on it would. `app.nearby` puts the device at that latitude and longitude
 * with the location permission granted, and a user (Мария, who likes the signed-in user) who
 * pinged 30 m away five minutes ago.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RunApp : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val outDir = File(System.getProperty("app.out", "target/screenshots"))
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Test
    fun run() {
        var me: StubBackend.User? = null
        when (System.getProperty("app.session", "")) {
            "signed-in" -> {
                // Every survey question answered, so the stub's own rule gives the 100 % claimed.
                val (user, tokens) = backend.signUp("+79990000001", "Анна", "1995-05-05", 100)
                backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
                storeSession(tokens)
                me = user
            }
            "onboarding" -> storeSession(backend.signUp("+79990000002").second)
        }
        System.getProperty("app.flags", "").split(',').filter { it.isNotBlank() }.forEach { backend.featureFlags[it.trim()] = true }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.getProperty("app.nearby")?.let { at ->
            val (lat, lon) = at.split(',').map { it.trim().toDouble() }
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis() },
            )
            val near = backend.signUp("+79990000003", "Мария", "1996-03-03", 100).first
            backend.geoPing(near, listOf(StubBackend.GeoPoint(lat + 0.0003, lon, Instant.now().minusSeconds(300))))
            me?.let { backend.like(near, it) }
        }
        val link = System.getProperty("app.link")
        scenario = if (link == null) ActivityScenario.launch(MainActivity::class.java)
        else ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, MainActivity::class.java.name))
        show("start")
        System.getProperty("app.steps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                println("=== step '$step'")
                val arg = step.substringAfter(':')
                when (step.substringBefore(':')) {
                    "click" -> {
                        val node = hasText(arg, substring = true) or hasContentDescription(arg, substring = true)
                        // A row of a list that is not drawn yet is scrolled to first.
                        if (rule.onAllNodes(node).fetchSemanticsNodes().isEmpty()) runCatching { rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(node) }
                        // Of several matches: one that can be clicked, then one that says exactly that, then the first.
                        val exact = hasText(arg) or hasContentDescription(arg)
                        val matches = rule.onAllNodes(node).fetchSemanticsNodes()
                        val best = matches.indices.maxByOrNull { i ->
                            (if (hasClickAction().matches(matches[i])) 2 else 0) + if (exact.matches(matches[i])) 1 else 0
                        } ?: 0
                        rule.onAllNodes(node)[best].run {
                            // A node on a scrolled page is brought into view first.
                            runCatching { performScrollTo() }
                            performClick()
                        }
                    }
                    "type" -> textField().performTextInput(arg)
                    "code" -> textField().performTextInput(backend.latestCode.orEmpty())
                    "wait" -> repeat((arg.toDouble() * 2).toInt()) {
                        // Half a second at a time, for Compose's clock and the main looper alike.
                        rule.mainClock.advanceTimeBy(500)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                        rule.settle(2)
                    }
                    "pick" -> scenario.onActivity { activity ->
                        val shadow = org.robolectric.Shadows.shadowOf(activity)
                        val request = shadow.nextStartedActivityForResult
                        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(File(arg))))
                    }
                }
                show("step-${i + 1}")
            }
    }

    private fun show(step: String) {
        rule.settle()
        takePicture()
        println("=== [$step] visible texts ===")
        rule.texts().forEach { println("  $it") }
        // Every window: a dialog has its own root.
        println("=== [$step] semantics tree ===")
        println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        scenario.onActivity { activity ->
            val view = activity.window.decorView.rootView
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            outDir.mkdirs()
            val out = File(outDir, "RunApp-$step.png")
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== [$step] screenshot ${bmp.width}x${bmp.height} -> ${out.absolutePath}")
        }
    }

    /** The focused text field, else the first one. */
    private fun textField() = (hasSetTextAction() and isFocused()).let { focused ->
        rule.onAllNodes(if (rule.onAllNodes(focused).fetchSemanticsNodes().isEmpty()) hasSetTextAction() else focused).onFirst()
    }

    /** Plays the camera app: a picture asked for (TakePicture) is written where it should go. */
    private fun takePicture() = scenario.onActivity { activity ->
        val request = shadowOf(activity).peekNextStartedActivityForResult() ?: return@onActivity
        if (request.intent.action != MediaStore.ACTION_IMAGE_CAPTURE) return@onActivity
        shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        rule.settle()
    }
}
