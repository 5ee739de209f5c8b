/*
 * Drives the selfie verification of the profile tab through MainActivity with the Compose test
 * rule. openVerification signs up a user with a name, a birthday, a complete survey and an answer
 * to every survey question. It launches the activity, opens the profile tab and the verify card,
 * and starts the check. The camera test grants the permission, answers the capture intent with a
 * JPEG written to the requested URI, and sends it. It then advances the Compose clock to drive the
 * status poll. The denied test answers the permission request with a refusal and follows the
 * settings link.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/**
 * The screen size is fixed at 411 by 891 dp and graphics run in native mode for both tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var user: StubBackend.User

    /**
     * The text is matched as a substring. Scrolling is tried but its failure is ignored, since a
     * node outside a scrollable container cannot be scrolled to. The click is always performed,
     * then the UI settles.
     */
    private fun click(text: String) {
        val node = rule.onNodeWithText(text, substring = true)
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    /** A signed-in user who opens the verify card of the profile tab and starts the check. */
    private fun openVerification(phone: String) {
        val (user, tokens) = backend.signUp(phone, "Ольга", "1995-05-05", 100)
        this.user = user
        // Each survey question gets its first option as the answer, so the profile has a complete
        // set of answers.
        backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        storeSession(tokens)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
        click("галочку")
        click("Пройти проверку")
        // The assertion message lists every text on screen, so a failure shows where the flow
        // stopped.
        assertTrue(rule.texts().toString(), "Сделать селфи" in rule.texts())
    }

    @Test
    fun aSelfieFromTheVerifyCardIsSentAndTheStatusPollEndsVerified() {
        // Granting the camera permission up front makes the selfie button go straight to the
        // capture intent. The other test leaves it ungranted and gets a permission request
        // instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openVerification("+79990010001")
        click("Сделать селфи")
        // The camera app writes its picture where it is asked to.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            @Suppress("DEPRECATION")
            val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The app asks for the picture at a path of the form …/camera/shot_<digits>.jpeg.
            assertTrue(output.toString(), output.path!!.matches(Regex(".*/camera/shot_\\d+\\.jpeg")))
            // A 640 by 480 RGB image, all black, is written as a JPEG through the content resolver
            // to that URI.
            activity.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }
            // RESULT_OK comes back with no data intent, so the app must read the picture from the
            // URI it chose.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        }
        rule.settle()
        assertTrue(rule.texts().toString(), "Фото готово" in rule.texts())
        rule.onNodeWithContentDescription("Отправить фото").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Фото на проверке" in rule.texts())
        // The photo stored by the backend must decode as an image, so the bytes sent are a real
        // JPEG.
        assertTrue(ImageIO.read(backend.verifications.getValue(user.id).photo.bytes.inputStream()) != null)
        assertFalse(backend.isVerified(user))
        // The status is asked every few seconds while the photo waits: first pending, then the
        // review verifies it and the page gives way to the tab.
        rule.mainClock.advanceTimeBy(3_000)
        rule.settle()
        assertTrue(rule.texts().toString(), "Фото на проверке" in rule.texts())
        rule.mainClock.advanceTimeBy(3_000)
        rule.settle()
        assertTrue(backend.isVerified(user))
        val texts = rule.texts()
        assertTrue(texts.toString(), "Анкету видно всем" in texts)
        // The verify card's "галочку" text is gone, and the profile shows it is visible to
        // everyone.
        assertFalse(texts.toString(), texts.any { "галочку" in it })
    }

    @Test
    fun aRefusedCameraShowsTheSettingsPrompt() {
        openVerification("+79990010002")
        click("Сделать селфи")
        // The system dialog answers "deny".
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            // The request is answered as the system dialog would on deny, with the same request
            // code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        rule.settle()
        assertTrue(rule.texts().toString(), "Нет доступа к камере" in rule.texts())
        click("Настройки")
        scenario.onActivity { activity ->
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        }
    }
}
