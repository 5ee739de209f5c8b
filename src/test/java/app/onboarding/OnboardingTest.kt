/*
 * Tests OnboardingViewModel, plus the onboarding's city loaders and picker handlers, without a UI
 * and against the shared stub backend. Each test signs up a new user, stores its tokens and puts
 * the access token on the container's ApiClient. It then builds the view model the way the factory
 * does and waits for the survey load. Steps advance with next() while state.update edits the
 * fields a user would type. Work launched on the view model's scope runs only when waitFor idles
 * the main looper. Assertions read both the view model's state and what the stub stored for the
 * user.
 */
package app.onboarding

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.animation.BirthdayParser
import app.auth.session.AuthState
import app.cities.CitiesLoadJob
import app.render.PlCityRow
import app.onboarding2.ComposeComponents
import backend.StubBackend
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.AppTest
import ru.valrarel.app.core.network.model.PromptAnswerPatch
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {
    /**
     * This is a getter, so every use reads the container of the current test's application.
     */
    private val container get() = app.container
    private lateinit var user: StubBackend.User

    @Before
    fun signIn() {
        // Four random digits follow a fixed prefix, so two tests that draw the same digits reuse a
        // number.
        val (user, tokens) = backend.signUp("+7999005" + (1000..9999).random())
        this.user = user
        storeSession(tokens)
        // The access token is also put straight on the shared client, beyond the stored session.
        container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
    }

    /** The view model as the onboarding root creates it; its survey load has finished (Splash). */
    private fun viewModel(): OnboardingViewModel {
        val vm = ViewModelFactory(container.promptsApi, container.profileApi, container.sessionManager, container.preferences)
            .create(OnboardingViewModel::class.java)
        // Any phase other than Loading ends the wait: Splash on success, Error when the load
        // failed.
        waitFor { vm.state.value.phase != OnboardingStep.Loading }
        return vm
    }

    /** Runs the main looper (the view model's scope) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeps before each idle so background work can post back to the main looper, and
            // fails after ten seconds.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Answers every required survey question with its first option, moving on with next(). */
    private fun answerSurvey(vm: OnboardingViewModel) {
        // The loop ends when next() leaves the question phase after the last question. Optional
        // questions are passed over without an answer.
        while (vm.state.value.phase == OnboardingStep.SurveyQuestion) {
            val q = vm.state.value.questions[vm.state.value.questionIndex]
            if (q.required) vm.onSurveyOptionClick(q.question.id, q.options.first().id, q.multiSelect, false)
            vm.next()
        }
    }

    /** A filled-in onboarding up to the video step, without photos. */
    private fun fillIn(vm: OnboardingViewModel, birthday: String = "01.02.1990", height: String = "182") {
        // Leaves Splash; the edits that follow fill one step each before its next().
        vm.next()
        vm.state.update { it.copy(firstName = "Анна") }
        vm.next()
        // The birthday field holds digits only, so the dotted date is reduced first, the same form
        // the invalid-date test writes directly.
        vm.state.update { it.copy(birthday = BirthdayParser.extractDigits(birthday)) }
        vm.next()
        vm.state.update { it.copy(gender = "female", height = height) }
        vm.next()
        // Checks the step order: the four next() calls must have reached Location.
        assertEquals(OnboardingStep.Location, vm.state.value.phase)
        // Moving on from Location without a permission result still leads to the survey, but
        // asynchronously.
        vm.next()
        waitFor { vm.state.value.phase == OnboardingStep.SurveyQuestion }
        answerSurvey(vm)
    }

    /**
     * Writes a black JPEG of w×h pixels to a temp file and returns it as a file Uri, the way a
     * picker result arrives.
     */
    private fun photoUri(w: Int, h: Int): Uri {
        val file = File.createTempFile("pick", ".jpg")
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return Uri.fromFile(file)
    }

    @Test
    fun stepsFromNameToSubmitMakeTheSessionAuthenticated() {
        val vm = viewModel()
        assertEquals(OnboardingStep.Splash, vm.state.value.phase)
        // The stub's survey has four questions.
        assertEquals(4, vm.state.value.questions.size)
        fillIn(vm)
        assertEquals(OnboardingStep.Occupation, vm.state.value.phase)
        vm.state.update { it.copy(job = "Дизайнер") }
        vm.next()
        assertEquals(OnboardingStep.Flags, vm.state.value.phase)
        // The flags step loads the prompt catalogue for the next step.
        waitFor { vm.state.value.promptCategories.isNotEmpty() }
        // The catalogue comes from the stub, in the same order, matched by category name.
        assertEquals(backend.promptCategories.map { it.first }, vm.state.value.promptCategories.map { it.name })
        vm.state.update { it.copy(greenFlags = listOf("Честность"), redFlags = listOf("Опоздания")) }
        vm.next()
        assertEquals(OnboardingStep.Prompts, vm.state.value.phase)
        val prompt = vm.state.value.promptCategories.first().prompts.first()
        // The answer is padded with spaces, and the stored value below must come back trimmed.
        vm.state.update { it.copy(promptAnswers = listOf(PromptAnswerPatch(prompt.id, "  Море и книги  "))) }
        vm.next()
        vm.state.update { it.copy(bio = "Люблю горы") }
        vm.next()
        assertEquals(OnboardingStep.PhotoPick, vm.state.value.phase)
        // No photo or video is picked, yet next() still moves on, so both steps are optional.
        vm.next()
        assertEquals(OnboardingStep.VideoPick, vm.state.value.phase)

        // complete() submits from the video step and finishes asynchronously, hence the wait for
        // Done.
        vm.complete()
        waitFor { vm.state.value.phase == OnboardingStep.Done }
        assertEquals(AuthState.Authenticated, container.sessionManager.state.value)
        assertEquals("Анна", user.personalInfo["first_name"]!!.jsonPrimitive.content)
        // Day comes before month in the typed date, so 01.02.1990 is 1 February, stored as
        // 1990-02-01.
        assertEquals("1990-02-01", user.personalInfo["birthday"]!!.jsonPrimitive.content)
        // Only the required questions were answered, which the stub records as 75.
        assertEquals(75, user.surveyPercentage)
        val info = backend.profileData(user).additionalInfo!!
        assertEquals("Дизайнер", info["job"]!!.jsonPrimitive.content)
        assertEquals("Море и книги", (info["prompt_answers"] as JsonArray)[0].jsonObject["value"]!!.jsonPrimitive.content)
        // What the server stored lets the next start pass the gate too.
        runBlocking { container.sessionManager.refreshSession() }
        assertEquals(AuthState.Authenticated, container.sessionManager.state.value)
    }

    @Test
    fun citySearchListsTheStubsCitiesAndAPickedCityReturnsToLocation() = runBlocking {
        val cityIdByName = mutableStateOf<Map<String, String>>(emptyMap())
        val rows = mutableStateOf<List<PlCityRow>>(emptyList())
        val saved = mutableStateOf<List<PlCityRow>>(emptyList())
        val results = mutableStateOf<AsyncState>(Loading)
        // A null query lists every stub city in the stub's order, and also fills saved with the
        // same rows.
        loadCities(null, container, cityIdByName, rows, saved, results)
        assertEquals(backend.cities.map { it.name }, rows.value.map { it.city })
        assertEquals(rows.value, saved.value)
        loadCities("Каз", container, cityIdByName, rows, saved, results)
        // A prefix match keeps a single city.
        assertEquals(listOf("Казань"), rows.value.map { it.city })
        assertEquals(Loaded(rows.value), results.value)
        loadCities("Тверь", container, cityIdByName, rows, saved, results)
        // No match gives Empty, not Loaded with an empty list.
        assertEquals(Empty, results.value)

        // The other city search (300 ms pause): loading, error and list states.
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val list = mutableStateOf<List<*>?>(null)
        // invoke runs in this scope and has finished by the time it returns, so loading is already
        // false below.
        CitiesLoadJob("моск", container.analyticsApi, loading, error, list).invoke(this)
        // The items come back as CityDto, hence the cast.
        assertEquals(listOf("Москва", "Красногорск"), list.value!!.map { (it as ru.valrarel.app.core.network.model.CityDto).name })
        assertFalse(loading.value)

        // Loading with the exact name fills cityIdByName, which SelectionHandler uses to look up
        // the picked row's id.
        loadCities("Казань", container, cityIdByName, rows, saved, results)
        val vm = viewModel()
        vm.state.update { it.copy(phase = OnboardingStep.CityPicker) }
        // Picking a row is what takes the flow from CityPicker back to Location.
        SelectionHandler(cityIdByName, vm).invoke(rows.value.single())
        val s = vm.state.value
        assertEquals(OnboardingStep.Location, s.phase)
        assertEquals(RequestState.CitySelected, s.locationStep)
        // The stub's id for this city is "3", and the screen test expects the same id.
        assertEquals("Казань" to "3", s.cityName to s.cityId)
    }

    @Test
    fun grantedLocationSendsThePositionAndOpensTheSurvey() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // An enabled GPS provider with a fresh last known fix, so the view model can read a
        // position at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.6; time = System.currentTimeMillis() })
        val vm = viewModel()
        vm.state.update { it.copy(phase = OnboardingStep.Location) }
        // The handler receives the permission map the way a permission request result delivers it,
        // and a true grant triggers locating and sending.
        PickerResultHandler(0, app, vm).invoke(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to true))
        waitFor { vm.state.value.phase == OnboardingStep.SurveyQuestion }
        val position = backend.positions.getValue(user.id)["position"]!!.jsonObject
        // The stub stores the coordinates under position, with lat and long as JSON primitives.
        assertEquals("55.75" to "37.6", position["lat"]!!.jsonPrimitive.content to position["long"]!!.jsonPrimitive.content)

        // A refused permission shows the failed state, which back from the first question keeps.
        PickerResultHandler(0, app, vm).invoke(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to false))
        assertEquals(RequestState.Failed, vm.state.value.locationStep)
        // Going back from the first question returns to Location and keeps Failed instead of
        // resetting it.
        vm.goBack()
        assertEquals(OnboardingStep.Location, vm.state.value.phase)
        assertEquals(RequestState.Failed, vm.state.value.locationStep)
    }

    @Test
    fun pickedPhotosAreCompressedAndUploadedWithTheVideo() {
        val vm = viewModel()
        // Two picks of different sizes are made; the first is larger than the size the handler
        // keeps.
        PhotosPickedHandler(6, app, vm).invoke(listOf(photoUri(3200, 2400), photoUri(800, 600)))
        val paths = vm.state.value.photoPaths
        assertEquals(2, paths.size)
        paths.forEach { assertTrue(it, it.endsWith(".jpeg") && File(it).exists()) }
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(paths[0], bounds)
        // 3200×2400 comes out as 1600×1200, halved with the 4:3 ratio kept.
        assertEquals(1600 to 1200, bounds.outWidth to bounds.outHeight)
        // The file holds 2048 bytes of counting values, and only its length is checked after
        // upload.
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        PickerResultHandler(1, app, vm).invoke(Uri.fromFile(clip))
        assertTrue(vm.state.value.videoPath!!.endsWith(".mp4"))

        // The picks were made on Splash, and fillIn still starts from there.
        fillIn(vm)
        vm.complete()
        waitFor { vm.state.value.phase == OnboardingStep.Done }
        val uploaded = backend.profileData(user).photos.map { it.media }
        assertEquals(2, uploaded.size)
        assertTrue(uploaded.all { it.type == "image/jpeg" && it.fileName.endsWith(".jpeg") })
        // The upload carries the compressed file at its exact length.
        assertEquals(File(paths[0]).length().toInt(), uploaded[0].bytes.size)
        assertEquals(2048, backend.profileData(user).video!!.bytes.size)
    }

    @Test
    fun aFailedSurveyLoadShowsTheErrorAndRetryLoadsIt() {
        backend.down = true
        // down is reset in finally, so later backend calls work even if viewModel() throws.
        val vm = try { viewModel() } finally { backend.down = false }
        assertEquals(OnboardingStep.Error, vm.state.value.phase)
        assertEquals("Нет связи с сервером. Попробуй ещё раз.", vm.state.value.error)
        // The retry is called directly, outside the view model's scope, so it needs no looper
        // waiting.
        runBlocking { vm.loadSurveyWithLog() }
        assertEquals(OnboardingStep.Splash, vm.state.value.phase)
        assertNull(vm.state.value.error)
    }

    @Test
    fun submitRefusesUnderAgeAndBadBirthdaysBeforeSendingAnything() {
        val vm = viewModel()
        // Eighteen years back plus one day: the user turns 18 tomorrow, one day short.
        val tooYoung = LocalDate.now().minusYears(18).plusDays(1)
        // Formatted as DD.MM.YYYY, the way the user types it.
        fillIn(vm, birthday = "%02d.%02d.%04d".format(tooYoung.dayOfMonth, tooYoung.monthValue, tooYoung.year))
        // The submit is called directly instead of through complete(), so its checks run before
        // the call returns.
        runBlocking { vm.submitOnboarding(vm.state.value) }
        assertEquals(OnboardingStep.Birthday to "Регистрация с 18 лет", vm.state.value.phase to vm.state.value.error)

        // 31 February does not exist, so this date is refused with the format message, not the age
        // message.
        vm.state.update { it.copy(birthday = "31021990") }
        runBlocking { vm.submitOnboarding(vm.state.value) }
        assertEquals(OnboardingStep.Birthday to "Укажи дату рождения в формате ДД.ММ.ГГГГ", vm.state.value.phase to vm.state.value.error)
        // Neither refused submit sent any personal info.
        assertTrue(user.personalInfo.isEmpty())

        // isValidBirthday takes ISO dates: turning 18 today passes, one day short fails, and
        // 1899-12-31 falls below the accepted range.
        assertTrue(OnboardingViewModel.isValidBirthday(LocalDate.now().minusYears(18).toString()))
        assertFalse(OnboardingViewModel.isValidBirthday(tooYoung.toString()))
        assertFalse(OnboardingViewModel.isValidBirthday("1899-12-31"))
        // Day and month need two digits each.
        assertNull(BirthdayParser.toIsoDate("1.2.1990"))
        assertEquals("1990-02-01", BirthdayParser.toIsoDate("01.02.1990"))
    }

    @Test
    fun unansweredRequiredQuestionsLeadBackToTheFirstOfThem() {
        val vm = viewModel()
        fillIn(vm)
        // Drops one required answer after the survey was filled.
        vm.state.update { it.copy(answers = it.answers - "children") }
        runBlocking { vm.submitOnboarding(vm.state.value) }
        val s = vm.state.value
        assertEquals(OnboardingStep.SurveyQuestion, s.phase)
        assertEquals("children", s.questions[s.questionIndex].question.id)
        // The message counts the skipped questions, here 1.
        assertEquals("Ответь на все обязательные вопросы анкеты (1 пропущено)", s.error)
        // Nothing was sent, so the stub's percentage stays 0.
        assertEquals(0, user.surveyPercentage)
    }

    @Test
    fun heightIsSentWithinFiftyToTwoHundredFiftyCentimetres() {
        // Each pair is a typed height and the height expected to be sent. Above 250 is clamped to
        // 250, below 50 is raised to 50, a blank becomes 170, and 182 passes unchanged.
        for ((typed, sent) in listOf("300" to 250, "251" to 250, "49" to 50, "" to 170, "182" to 182)) {
            // Each case gets a fresh view model but the same user, whose stored height every
            // submit overwrites.
            val vm = viewModel()
            fillIn(vm, height = typed)
            runBlocking { vm.submitOnboarding(vm.state.value) }
            assertEquals(OnboardingStep.Done, vm.state.value.phase)
            // The typed value is the assertion message, so a failure names its case.
            assertEquals(typed, sent.toString(), user.personalInfo["height"]!!.jsonPrimitive.content)
        }
    }
}
