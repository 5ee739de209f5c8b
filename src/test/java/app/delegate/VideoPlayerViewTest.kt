/*
 * Signs in a user whose profile has survey answers and a video, opens the media page of the
 * profile tab, and finds the Media3 PlayerView among the activity's views. It checks that the
 * player points at the video's media URL and starts on its own with volume 0. It then checks that
 * the sound button sets the volume to 1 and back to 0.
 */
package app.delegate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity

/** The profile's video on the media page of the profile tab, in the in-app video view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoPlayerViewTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Depth-first search of the view tree. It returns the view itself if it is a PlayerView;
     * otherwise the first match among a group's children, in child order; otherwise null.
     */
    private fun find(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun theProfileVideoPlaysMutedAndTheButtonTurnsTheSoundOn() {
        val (user, tokens) = backend.signUp("+79990012001", "Ольга", "1995-05-05", 63)
        val data = backend.profileData(user)
        // Every survey question gets a single answer: the first component of its first option.
        data.answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        // 64 zero bytes, since the test checks only the URL handed to the player, not playback.
        data.video = StubBackend.Media("video-12001", "video/mp4", ByteArray(64))
        storeSession(tokens)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
        rule.onNodeWithContentDescription("Фото").performClick()
        rule.settle()

        lateinit var view: PlayerView
        // onActivity runs the block on the main thread. The !! fails the test if no PlayerView is
        // on screen.
        scenario.onActivity { view = find(it.window.decorView)!! }
        val player = view.player!!
        val url = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The item's URI must end with the media path built from the video's id.
        assertTrue(url, url.endsWith("/api/v1/media/video-12001"))
        assertTrue(player.playWhenReady)
        assertEquals(0f, player.volume)

        // The button's description flips between the two labels, so each click uses the current
        // one.
        rule.onNodeWithContentDescription("Включить звук").performClick()
        rule.settle()
        assertEquals(1f, player.volume)
        rule.onNodeWithContentDescription("Выключить звук").performClick()
        rule.settle()
        assertEquals(0f, player.volume)
    }
}
