/*
 * Tests the subscription screen against the stub backend, and tests loadSubscriptionState against
 * a MockWebServer. The screen tests sign up a user and put its access token on the shared api
 * client. They then compose SubscriptionScreen and settle it before reading texts. The purchase
 * tests move the activity to STARTED and back to RESUMED, which makes the screen ask for the
 * payment status again. The status tests build a Check that holds the same mutable states the
 * screen holds. They run one load against a server that answers a fixed payment_status, then read
 * the states back.
 */
package app.payment

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import app.api.DataApi
import app.api.MediaApi
import app.input.SubscriptionScreen
import app.input.loadSubscriptionState
import app.network.ApiClient
import app.theme.ColorTokens
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valrarel.app.AppSurface
import ru.valrarel.app.AppTest
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
// Wide enough that the tariff row shows every card without scrolling.
@Config(qualifiers = "w600dp-h844dp")
class SubscriptionScreenTest : AppTest() {
    /**
     * Hosts the composable in a plain ComponentActivity; the tests also read started intents from
     * that activity and drive its lifecycle through activityRule.scenario.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Signs the phone up on the stub backend and sets the returned access token on the container's
     * apiClient, so later calls through mediaApi and dataApi run as that user; each test uses a
     * different phone number.
     */
    private fun signIn(phone: String): backend.StubBackend.User {
        val (user, tokens) = backend.signUp(phone)
        app.container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
        return user
    }

    /**
     * The close callback does nothing here, and settle lets the screen's first load finish before
     * any test reads its texts.
     */
    private fun showScreen() {
        rule.setContent {
            AppSurface(ColorTokens.white, ColorTokens.onyx) {
                SubscriptionScreen(app.container.mediaApi, app.container.dataApi, onClose = {})
            }
        }
        rule.settle()
    }

    @Test
    fun theScreenListsTheTariffsAndFeatures() {
        signIn("+79990005001")
        showScreen()
        val texts = rule.texts()
        assertTrue(texts.toString(), "Подписка" in texts)
        assertTrue(texts.toString(), texts.containsAll(backend.tariffs.map { it.name }))
        assertTrue(texts.toString(), texts.containsAll(backend.tariffs.map { "${it.price} ₽" }))
        assertTrue(texts.toString(), texts.containsAll(backend.features))
        // The first tariff is selected, so the button buys it.
        assertTrue(texts.toString(), "Купить за ${backend.tariffs[0].price} ₽" in texts)
    }

    @Test
    fun withoutTheServerThePlaceholderOffersAReload() {
        signIn("+79990005004")
        // The server is down only while the screen first composes, so the first load fails; the
        // finally block brings it back up before the reload click, so the retry succeeds.
        backend.down = true
        try {
            showScreen()
            val texts = rule.texts()
            assertTrue(texts.toString(), "Не загрузилось :(" in texts)
            assertFalse(texts.toString(), backend.tariffs[0].name in texts)
        } finally {
            backend.down = false
        }
        rule.onNodeWithText("Обновить").performClick()
        rule.settle()
        val texts = rule.texts()
        assertFalse(texts.toString(), "Не загрузилось :(" in texts)
        assertTrue(texts.toString(), texts.containsAll(backend.features))
    }

    @Test
    fun aPurchaseFallsBackToTheWebCheckoutAndStaysUnpaidOnResume() {
        val user = signIn("+79990005002")
        showScreen()
        // With the first tariff preselected, this click creates a payment for it on the stub
        // backend.
        rule.onNodeWithText("Купить за ${backend.tariffs[0].price} ₽").performClick()
        rule.settle()

        // No Play Store under Robolectric: the web checkout opens the stub's https payment link.
        val payment = backend.payments.single { it.userId == user.id }
        assertEquals(backend.tariffs[0].id, payment.tariffId)
        // The screen's checkout intent is the next activity Robolectric recorded as started from
        // the test activity.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://checkout.stub.invalid/pay/${payment.id}", started.dataString)
        assertTrue(rule.texts().toString(), "Подписка активируется в течение часа, либо мы вернём деньги" in rule.texts())

        // Back from the browser: the status is asked again and the payment is still unpaid.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        // Going back to RESUMED from STARTED resumes the activity again, which the screen treats
        // as the user coming back from checkout.
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.settle()
        val texts = rule.texts()
        assertTrue(texts.toString(), "Оформляем покупку" in texts)
        assertTrue(texts.toString(), "Оплата ещё обрабатывается…" in texts)
        assertNull(payment.paidAt)
        // runCatching makes this pass whether getSubscription throws or returns null while the
        // payment is unpaid.
        assertNull(runCatching { runBlocking { app.container.mediaApi.getSubscription() } }.getOrNull())
    }

    @Test
    fun aPaidWebPaymentShowsPremiumOnTheScreenOnResume() {
        val user = signIn("+79990005009")
        showScreen()
        rule.onNodeWithText("Купить за ${backend.tariffs[0].price} ₽").performClick()
        rule.settle()
        // Only test code marks a payment paid.
        val paidAt = Instant.now()
        backend.payments.single { it.userId == user.id }.paidAt = paidAt
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.settle()
        // The expected end date is the paid instant in UTC plus the tariff's months; plusMonths
        // clamps to the month's end, so a one-month tariff paid on the 31st ends on the last day
        // of the next month.
        val until = paidAt.atZone(ZoneOffset.UTC).plusMonths(backend.tariffs[0].months.toLong()).toLocalDate()
        assertTrue(rule.texts().toString(), "Premium активен до $until" in rule.texts())
    }

    /** The states loadSubscriptionState fills, as SubscriptionScreen holds them, after one payment check. */
    private class Check(verifying: Boolean) {
        /**
         * Starts as true, the state before the first load.
         */
        val loading = mutableStateOf(true)
        val error = mutableStateOf<String?>(null)
        val tariffs = mutableStateOf(emptyList<TariffDto>())
        val features = mutableStateOf(emptyList<String>())
        val selected = mutableStateOf<String?>(null)
        /**
         * Seeded from the constructor; the status tests pass true, and those checks then read the
         * payment status and change the message.
         */
        val verifyPending = mutableStateOf(verifying)
        /**
         * Starts at the notice shown after a purchase, so a test can tell whether a status
         * replaced it.
         */
        val message = mutableStateOf<String?>("Подписка активируется в течение часа, либо мы вернём деньги")
        val subscription = mutableStateOf<UserSubscriptionDto?>(null)

        /**
         * Blocks until one full loadSubscriptionState call has written into these states.
         */
        fun run(subscriptions: MediaApi, payments: DataApi) = runBlocking {
            loadSubscriptionState(
                subscriptions, payments, loading, error, tariffs, features, selected, verifyPending, message, subscription, false,
            )
        }
    }

    /** Runs one check against a server that answers [status] (and no subscription). */
    private fun checkWithStatus(status: String, failMessage: String? = null): Check {
        // Each check gets a fresh server.
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // The server sends one tariff t1 with one feature, then the given status with an
            // optional fail_message; any other path, including the subscription lookup, gets a
            // 404, so no subscription is found.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/subscriptions/tariffs" -> MockResponse().setBody("""{"tariffs":[{"id":"t1"}],"features":[{"text":"Всё"}]}""")
                "/payments/android/status" -> MockResponse().setBody(
                    buildJsonObject { put("payment_status", status); failMessage?.let { put("fail_message", it) } }.toString(),
                )
                else -> MockResponse().setResponseCode(404).setBody("""{"message":"Подписки нет"}""")
            }
        }
        server.start()
        // The finally block shuts the server down even if the load throws; on success the filled
        // Check is returned.
        try {
            val client = ApiClient(server.url("/").toString())
            return Check(verifying = true).also { it.run(MediaApi(client), DataApi(client)) }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun paidStatusesSayThePaymentWentThrough() {
        // Four spellings, including the upper-case SUCCESS, all count as paid.
        for (status in listOf("success", "paid", "succeeded", "SUCCESS")) {
            val check = checkWithStatus(status)
            assertEquals(status, "Оплата прошла. Обновляем подписку…", check.message.value)
            assertNull(status, check.error.value)
            // No subscription came back yet, so the next load asks again.
            assertTrue(status, check.verifyPending.value)
        }
    }

    @Test
    fun failedStatusesSayThePaymentFailed() {
        for (status in listOf("failed", "fail")) {
            // With no fail_message, both failure spellings give the default error text.
            assertEquals(status, "Оплата не прошла", checkWithStatus(status).error.value)
        }
        // A fail_message from the server replaces the default error text.
        assertEquals("Карта отклонена", checkWithStatus("failed", "Карта отклонена").error.value)
    }

    @Test
    fun aPendingStatusSaysItIsStillProcessing() {
        val check = checkWithStatus("pending")
        assertEquals("Оплата ещё обрабатывается…", check.message.value)
        assertNull(check.error.value)
        assertTrue(check.verifyPending.value)
        // An unknown status changes neither the message nor the error.
        val unknown = checkWithStatus("refunded")
        assertEquals("Подписка активируется в течение часа, либо мы вернём деньги", unknown.message.value)
        assertNull(unknown.error.value)
    }

    @Test
    fun aPaidWebPaymentEndsTheCheckWithTheSubscriptionDate() {
        val user = signIn("+79990005003")
        val container = app.container
        // Creates the payment through dataApi directly, without the screen, so the check below
        // finds a pending payment.
        runBlocking { container.dataApi.createPayment(backend.tariffs[0].id) }
        val pending = Check(verifying = true).also { it.run(container.mediaApi, container.dataApi) }
        assertEquals("Оплата ещё обрабатывается…", pending.message.value)
        // The same load also fills the tariffs, selects the first one and clears loading.
        assertEquals(backend.tariffs.map { it.id }, pending.tariffs.value.map { it.id })
        assertEquals(backend.tariffs[0].id, pending.selected.value)
        assertFalse(pending.loading.value)

        // Only test code marks a payment paid.
        val paidAt = Instant.now()
        backend.payments.single { it.userId == user.id }.paidAt = paidAt
        // A second check, made after the payment is marked paid, finds the subscription, ends
        // verification and shows the end date.
        val paid = Check(verifying = true).also { it.run(container.mediaApi, container.dataApi) }
        val until = paidAt.atZone(ZoneOffset.UTC).plusMonths(backend.tariffs[0].months.toLong()).toLocalDate()
        assertEquals("Premium активен до $until", paid.message.value)
        assertFalse(paid.verifyPending.value)
        assertEquals(true, paid.subscription.value?.isActive)
    }
}
