package app.billing

import app.text.StringUtilsKt

import app.billing.ack.AcknowledgeListener

import app.billing.client.BillingClient
import app.billing.client.BillingResult
import app.billing.client.ParamsBuilder

import android.content.Context
import android.text.TextUtils

import app.collections.CollectionUtils
import app.coroutines.context.PendingResult

import com.android.billingclient.api.Purchase

class BillingManager(context: Context) {
    val context: Context = context.applicationContext
    var billingClient: BillingClient? = null
    var pendingResult: PendingResult? = null

    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val pr = pendingResult ?: return
        val code = result.responseCode
        when (code) {
            0 -> {
                val purchase = purchases?.let { CollectionUtils.first(it) }
                if (purchase == null) {
                    pr.complete(PurchaseError("Пустой ответ покупки"))
                } else {
                    // Acknowledge if needed
                    val client = billingClient
                    val json = purchase.c
                    if (client != null && !json.optBoolean("acknowledged", true)) {
                        val token = json.optString("token", json.optString("purchaseToken"))
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val params = ParamsBuilder(0)
                        params.value = token
                        client.acknowledgePurchase(params, AcknowledgeListener(19))
                    }
                    // productIds
                    val ids = mutableListOf<String>()
                    if (json.has("productIds")) {
                        val arr = json.optJSONArray("productIds")
                        if (arr != null) for (i in 0 until arr.length()) ids.add(arr.optString(i))
                    } else if (json.has("productId")) {
                        ids.add(json.optString("productId"))
                    }
                    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                    val orderId = json.optString("orderId").let { if (TextUtils.isEmpty(it)) null else it }
                    pr.complete(PurchaseSuccess(ArrayList(ids), purchaseToken, orderId))
                }
            }
            1 ->
                pr.complete(PurchaseCancelled)
            else -> {
                val dbg = result.debugMessage
                pr.complete(
                    PurchaseError(
                        "Оплата Play: " + if (StringUtilsKt.isBlank(dbg)) result.responseCode.toString() else dbg,
                    ),
                )
            }
        }
        pendingResult = null
    }

    companion object
}
