/*
 * Receives Play Billing purchase updates and turns them into a PurchaseResult for the one purchase
 * in flight. launchPurchaseFlow stores a CompletableDeferred in pendingResult and a client in
 * billingClient. onPurchasesUpdated later completes that deferred with success, cancellation or
 * error, then clears it, so updates that arrive with no pending request are dropped.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

import android.content.Context
import android.text.TextUtils

import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

import com.android.billingclient.api.Purchase

class BillingManager(context: Context) : PurchasesUpdatedListener {
    /**
     * The application context is kept so that holding the manager does not keep an activity alive.
     */
    val context: Context = context.applicationContext
    var billingClient: BillingClient? = null
    /**
     * Set by launchPurchaseFlow just before the billing screen opens; it is the only way the
     * result gets back to the awaiting caller.
     */
    var pendingResult: CompletableDeferred<PurchaseResult>? = null

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val pr = pendingResult ?: return
        val code = result.responseCode
        when (code) {
            // Code 0 is OK; only the first purchase in the list is reported.
            0 -> {
                val purchase = purchases?.firstOrNull()
                if (purchase == null) {
                    pr.complete(PurchaseError("Пустой ответ покупки"))
                } else {
                    // Acknowledge if needed
                    val client = billingClient
                    val json = JSONObject(purchase.originalJson)
                    // A missing acknowledged field counts as already acknowledged, so no call is
                    // made then; the acknowledgement callback ignores its result.
                    if (client != null && !json.optBoolean("acknowledged", true)) {
                        // Prefers the token field and falls back to purchaseToken.
                        val token = json.optString("token", json.optString("purchaseToken"))
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val params = AcknowledgePurchaseParams.newBuilder()
                        params.setPurchaseToken(token)
                        client.acknowledgePurchase(params.build()) {}
                    }
                    // productIds
                    val ids = mutableListOf<String>()
                    // A productIds array wins over a single productId; with neither, the list
                    // stays empty.
                    if (json.has("productIds")) {
                        val arr = json.optJSONArray("productIds")
                        if (arr != null) for (i in 0 until arr.length()) ids.add(arr.optString(i))
                    } else if (json.has("productId")) {
                        ids.add(json.optString("productId"))
                    }
                    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                    // An empty orderId becomes null.
                    val orderId = json.optString("orderId").let { if (TextUtils.isEmpty(it)) null else it }
                    pr.complete(PurchaseSuccess(ArrayList(ids), purchaseToken, orderId))
                }
            }
            // Code 1 is the user cancelling.
            1 ->
                pr.complete(PurchaseCancelled)
            else -> {
                // Uses the debug message, or the numeric code when the message is blank: code 2
                // with an empty message gives a text ending in 2.
                val dbg = result.debugMessage
                pr.complete(
                    PurchaseError(
                        "Оплата Play: " + if (dbg.isBlank()) result.responseCode.toString() else dbg,
                    ),
                )
            }
        }
        // Cleared after every outcome so that a later update cannot complete a request that has
        // already finished.
        pendingResult = null
    }

    companion object
}
