/*
 * Walks the onboarding through MainActivity's real Compose screens under Robolectric, at a 390×844
 * dp phone size. A new user with no profile launches the app. The tests then click labelled
 * buttons, type into the single text field, and answer system pickers and permission requests by
 * hand. Progress is awaited by settling the main looper and Compose over and over until an
 * expected text shows. Finally the tests check what the stub backend stored, the authenticated
 * session or the feed title.
 */
package app.onboarding2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.auth.session.AuthState
import backend.StubBackend
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w390dp-h844dp")
class OnboardingScreenTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var user: StubBackend.User
    /**
     * Set by start(), which every test reaches first, either directly or through toLocation.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** A new user (no profile) opens the app: the onboarding starts. */
    private fun start() {
        val (user, tokens) = backend.signUp("+7999007" + (1000..9999).random())
        this.user = user
        storeSession(tokens)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle()
    }

    /** Lets the network and the coroutine delays (the city search waits 500 ms) run. */
    private fun settle() {
        // Each round sleeps 50 ms of real time for background work, then advances the main looper
        // by 100 ms of virtual time. Twelve rounds add up to 1.2 s of looper time, more than the
        // city search's 500 ms wait.
        repeat(12) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.waitForIdle()
        }
    }

    private fun texts() = rule.texts()

    private fun click(text: String) {
        // Excluding text fields stops a field whose content equals the label from matching, since
        // onNode fails unless exactly one node matches.
        rule.onNode(hasText(text) and hasClickAction() and !hasSetTextAction()).performClick()
        settle()
    }

    private fun type(text: String) {
        // Relies on a single editable field being on screen; with two, onNode fails.
        rule.onNode(hasSetTextAction()).performTextInput(text)
        settle()
    }

    private fun waitForText(text: String) {
        // Waits up to 40 settles, about 48 s of looper time, then fails and lists the texts shown.
        repeat(40) { if (text in texts()) return; settle() }
        throw AssertionError("no \"$text\" in ${texts()}")
    }

    /** From the start through name, birthday, gender and height to the location step. */
    private fun toLocation(birthday: String = "01021990") {
        start()
        click("Начать")
        type("Анна")
        click("Далее")
        type(birthday)
        click("Далее")
        click("Женщина")
        // Replacement instead of input overwrites whatever the height field already holds with
        // 182.
        rule.onNode(hasSetTextAction()).performTextReplacement("182")
        settle()
        click("Далее")
        // The location step's title marks arrival.
        waitForText("Где ты живёшь?")
    }

    /** Picks the city by search and answers every survey question with its first option. */
    private fun cityAndSurvey() {
        click("Указать город вручную")
        // The manual picker shows its city list before any query is typed.
        waitForText("Москва")
        type("Каз")
        // The matching city's region line shows that the filtered result has loaded.
        waitForText("Республика Татарстан")
        click("Казань")
        // "Твой город" confirms the pick before moving on.
        waitForText("Твой город")
        click("Далее")
        // Every question in the stub's order, required or not, gets its first option; an option is
        // a pair whose second part is the label shown.
        for (question in backend.survey.flatMap { it.questions }) {
            waitForText(question.title)
            click(question.options.first().second)
            click("Далее")
        }
    }

    @Test
    fun aNewUserGoesThroughEveryStepToTheFeed() {
        toLocation()
        cityAndSurvey()
        // Job
        waitForText("Кем ты работаешь?")
        type("Дизайнер")
        click("Далее")
        // Flags: the first "+" adds a red flag.
        waitForText("Красные флаги")
        rule.onAllNodes(hasText("+") and hasClickAction())[0].performClick()
        settle()
        type("Опоздания")
        click("Сохранить")
        // The saved red flag appears on the step before it is submitted.
        assertTrue(texts().toString(), "Опоздания" in texts())
        click("Далее")
        // Prompts
        waitForText("Открывашки")
        // The label of the first prompt in the first category; a prompt is likewise a pair whose
        // second part is its text.
        val prompt = backend.promptCategories.first().second.first().second
        waitForText(prompt)
        click(prompt)
        type("Море и книги")
        click("Сохранить ответ")
        click("Далее")
        // About me
        waitForText("Расскажи о себе")
        type("Люблю горы")
        click("Далее")
        // Photos and video skipped
        waitForText("Твои фото")
        click("Пропустить")
        waitForText("Видео о себе")
        click("Пропустить")
        // The feed title shows that the onboarding is over.
        waitForText("Лента")

        assertEquals(AuthState.Authenticated, app.container.sessionManager.state.value)
        assertEquals("Анна", user.personalInfo["first_name"]!!.jsonPrimitive.content)
        assertEquals("1990-02-01", user.personalInfo["birthday"]!!.jsonPrimitive.content)
        assertEquals("182", user.personalInfo["height"]!!.jsonPrimitive.content)
        assertEquals("female", user.personalInfo["gender"]!!.jsonPrimitive.content)
        val info = backend.profileData(user).additionalInfo!!
        assertEquals("Дизайнер", info["job"]!!.jsonPrimitive.content)
        assertEquals("Люблю горы", info["bio"]!!.jsonPrimitive.content)
        // The red flags are stored as a JSON array holding the single typed flag.
        assertEquals("[\"Опоздания\"]", info["red_flags"].toString())
        assertTrue(info["prompt_answers"].toString(), "Море и книги" in info["prompt_answers"].toString())
    }

    @Test
    fun aCityPickedFromTheSearchListIsSent() {
        toLocation()
        click("Указать город вручную")
        waitForText("Москва")
        type("Каз")
        waitForText("Республика Татарстан")
        // A short query shows the whole list again.
        rule.onNode(hasSetTextAction()).performTextReplacement("К")
        settle()
        assertTrue(texts().toString(), "Новосибирск" in texts())
        // The full name narrows the list back to the one city.
        rule.onNode(hasSetTextAction()).performTextReplacement("Казань")
        waitForText("Республика Татарстан")
        click("Казань")
        waitForText("Твой город")
        // The city id is sent as soon as a row is picked, before the next button is pressed.
        assertEquals("3", backend.positions.getValue(user.id)["city_id"]!!.jsonPrimitive.content)
        assertTrue(texts().toString(), "Казань" in texts())
    }

    @Test
    fun grantedLocationSendsThePositionAndOpensTheSurvey() {
        // Both permissions are granted before launch, so the location button does not ask.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.6; time = System.currentTimeMillis() })
        toLocation()
        click("Разрешить геолокацию")
        // The first survey question appearing shows that the location step was passed.
        waitForText(backend.survey.first().questions.first().title)
        val position = backend.positions.getValue(user.id)["position"]!!.jsonObject
        assertEquals("55.75" to "37.6", position["lat"]!!.jsonPrimitive.content to position["long"]!!.jsonPrimitive.content)
    }

    @Test
    fun aRefusedLocationOffersTheCityByHand() {
        toLocation()
        // No permission was granted, so the button issues a request that Robolectric only records.
        click("Разрешить геолокацию")
        // The system dialog answers "deny".
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // Every requested permission is answered as denied.
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED },
            )
        }
        settle()
        waitForText("Не удалось определить место")
        // The failed state offers the manual picker, and its list comes up.
        click("Выбрать город")
        waitForText("Москва")
    }

    @Test
    fun anUnderAgeBirthdayOrABlankNameStaysOnTheStep() {
        start()
        click("Начать")
        // Pressing next with an empty name keeps the step and shows the name error.
        click("Далее")
        assertTrue(texts().toString(), "Введите имя" in texts())
        type("Анна")
        click("Далее")
        // Seventeen years back is a full year under 18.
        val young = java.time.LocalDate.now().minusYears(17)
        // Four digits are not a full date, so the format error shows.
        type("3102")
        click("Далее")
        assertTrue(texts().toString(), "Дата в формате ДД.ММ.ГГГГ" in texts())
        // Replaces the partial date with the young birthday as DDMMYYYY digits.
        rule.onNode(hasSetTextAction()).performTextReplacement("%02d%02d%04d".format(young.dayOfMonth, young.monthValue, young.year))
        settle()
        click("Далее")
        assertTrue(texts().toString(), "Регистрация с 18 лет" in texts())
        // The birthday question's title is still on screen, so the step did not advance.
        assertTrue(texts().toString(), "Когда у тебя день рождения?" in texts())
    }

    @Test
    fun aPickedPhotoAppearsAndIsUploadedWithAPickedVideo() {
        toLocation()
        cityAndSurvey()
        // Job, flags, prompts and about me skipped.
        waitForText("Кем ты работаешь?")
        click("Пропустить")
        waitForText("Красные флаги")
        click("Пропустить")
        waitForText("Открывашки")
        click("Пропустить")
        waitForText("Расскажи о себе")
        click("Пропустить")
        waitForText("Твои фото")
        val photo = File.createTempFile("pick", ".jpg").also { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The first add-photo slot opens the system picker.
        pick(photo) { rule.onAllNodesWithContentDescription("Добавить фото")[0].performClick() }
        // The picked photo shows up by its description as the first image.
        assertTrue(texts().toString(), "[image: Фото 1]" in texts())
        click("Далее")
        waitForText("Видео о себе")
        // The file holds 4096 bytes, and only that length is checked after upload.
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        pick(clip) { rule.onNode(hasText("Выбрать видео") and hasClickAction()).performClick() }
        click("Сохранить и начать")
        waitForText("Лента")
        // One photo and the whole clip reached the stub.
        assertEquals(1, backend.profileData(user).photos.size)
        assertEquals(4096, backend.profileData(user).video!!.bytes.size)
    }

    /** Opens the system picker with [open] and answers it with [file]. */
    private fun pick(file: File, open: () -> Unit) {
        open()
        settle()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // Sends back RESULT_OK with the file's Uri as the picked item, as a picker would.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        settle()
    }
}
