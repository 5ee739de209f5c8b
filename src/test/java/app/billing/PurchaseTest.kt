package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AppTest() {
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
        val purchase = Purchase("""{"orderId":"GPA.1","productIds":["valrarel_premium_1m"],"purchaseToken":"tok","acknowledged":true}""", "sig")
        assertEquals(PurchaseSuccess(arrayListOf("valrarel_premium_1m"), "tok", "GPA.1"), update(manager, BillingResponseCode.OK, purchases = mutableListOf(purchase)))
        assertEquals(PurchaseError("Пустой ответ покупки"), update(manager, BillingResponseCode.OK, purchases = mutableListOf()))
        assertSame(PurchaseResult.Cancelled, update(manager, BillingResponseCode.USER_CANCELED))
        assertEquals(PurchaseError("Оплата Play: Item unavailable"), update(manager, BillingResponseCode.ITEM_UNAVAILABLE, "Item unavailable"))
        assertEquals(PurchaseError("Оплата Play: 6"), update(manager, BillingResponseCode.ERROR))
    }
}
