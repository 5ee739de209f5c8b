/*
 * Checks how BillingManager turns Play Billing purchase updates into PurchaseResult values. It
 * also covers the path taken without the Play Store. There, launching a purchase reports
 * unavailable and the web checkout payment stays pending until the test marks it paid. The update
 * helper stands in for a purchase in flight: it sets a pending deferred on the manager and feeds
 * it one BillingResult. It then reads back what the manager completed the deferred with.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest
import ru.valrarel.app.core.network.model.PaymentStatusResponseDto
import ru.valrarel.app.core.network.model.TariffsResponseDto
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AppTest() {
    /**
     * A fresh deferred is set as pendingResult before each call. onPurchasesUpdated must both
     * complete it and clear the field, so each update answers exactly one pending purchase.
     */
    private fun update(manager: BillingManager, code: Int, debug: String = "", purchases: MutableList<Purchase>? = null): PurchaseResult {
        val pending = CompletableDeferred<PurchaseResult>()
        manager.pendingResult = pending
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).setDebugMessage(debug).build(), purchases)
        assertNull(manager.pendingResult)
        assertTrue(pending.isCompleted)
        return runBlocking { pending.await() }
    }

    @Test
    fun purchaseUpdatesMapToSuccessCancelledAndError() {
        val manager = BillingManager(app)
        // The Purchase is built from the JSON that Play would return plus a signature. Its order
        // id, product ids and token become the fields of PurchaseSuccess.
        val purchase = Purchase("""{"orderId":"GPA.1","productIds":["valrarel_premium_1m"],"purchaseToken":"tok","acknowledged":true}""", "sig")
        assertEquals(PurchaseSuccess(arrayListOf("valrarel_premium_1m"), "tok", "GPA.1"), update(manager, BillingResponseCode.OK, purchases = mutableListOf(purchase)))
        // An OK response with an empty purchase list is treated as an error, not a success.
        assertEquals(PurchaseError("Пустой ответ покупки"), update(manager, BillingResponseCode.OK, purchases = mutableListOf()))
        // assertSame: cancellation maps to the single Cancelled object.
        assertSame(PurchaseResult.Cancelled, update(manager, BillingResponseCode.USER_CANCELED))
        // Other codes become an error that carries the debug message. When that message is empty,
        // as with ERROR, the numeric code is shown instead; BillingResponseCode.ERROR is 6.
        assertEquals(PurchaseError("Оплата Play: Item unavailable"), update(manager, BillingResponseCode.ITEM_UNAVAILABLE, "Item unavailable"))
        assertEquals(PurchaseError("Оплата Play: 6"), update(manager, BillingResponseCode.ERROR))
    }

    @Test
    fun withoutThePlayStoreAPurchaseIsUnavailableAndTheWebCheckoutStaysUnpaid() = runBlocking {
        val (user, tokens) = backend.signUp("+79990003001")
        val container = app.container
        container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
        val tariff = container.mediaApi.client.requestAndDecode("GET", "/subscriptions/tariffs", TariffsResponseDto.serializer())
            .tariffs!!.first { it.product?.playStoreProductId != null }
        // A bare Robolectric activity; Play Billing is not available in this environment.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // This uses a new manager on the activity, and the product id comes from the first tariff
        // that has one.
        val result = BillingManager(activity).launchPurchaseFlow(activity, tariff.product!!.playStoreProductId!!)
        assertEquals(PurchaseUnavailable("Google Play Billing недоступен"), result)

        // The web payment is created for the same tariff. Its URL ends with the id of the one
        // payment the backend recorded for this user.
        val payment = container.dataApi.createPayment(tariff.id)
        assertEquals("https://checkout.stub.invalid/pay/" + backend.payments.single { it.userId == user.id }.id, payment.paymentUrl)
        // The status is asked with an empty JSON body, so the backend answers from the user's own
        // payment.
        fun status() = runBlocking {
            container.dataApi.client.requestAndDecode("POST", "/payments/android/status", PaymentStatusResponseDto.serializer(), "{}").paymentStatus
        }
        assertEquals("pending", status())
        // While the payment is pending there is no subscription. runCatching with getOrNull yields
        // null whether the call throws or returns null.
        assertNull(runCatching { container.mediaApi.getSubscription() }.getOrNull())

        // Only test code marks a payment paid.
        backend.payments.single { it.userId == user.id }.paidAt = Instant.now()
        assertEquals("paid", status())
        // Once the payment has paidAt set, the same status call reads "paid" and the subscription
        // is active.
        assertEquals(true, container.mediaApi.getSubscription().isActive)
    }
}
