/*
 * Runs one subscription purchase from start to end: it makes sure the manager has a connected
 * billing client, looks up the product's details and first offer, then opens the Play purchase
 * screen and suspends until the manager's listener answers. A failure before the screen opens
 * returns PurchaseUnavailable or PurchaseError at once. After the launch, the result comes from
 * the CompletableDeferred placed in manager.pendingResult, so that field must be set before
 * launchBillingFlow and cleared if the launch fails.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

import android.app.Activity
import android.text.TextUtils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** The call shape of the subscription screen: `billingManager.launchPurchaseFlow(activity, productId)`. */
suspend fun BillingManager.launchPurchaseFlow(activity: Activity, productId: String): PurchaseResult = launchPurchaseFlow(this, productId, activity)

/**
 * The argument order differs from the extension wrapper above, which only forwards to this
 * function.
 */
suspend fun launchPurchaseFlow(manager: BillingManager, productId: String, activity: Activity): PurchaseResult {
    // Connection work runs on the IO dispatcher; ready is false when the Play Store package lookup
    // throws or setup does not answer OK.
    val ready = withContext(Dispatchers.IO) {
        // Billing is only available when the Play Store is installed
        try {
            manager.context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) {
            return@withContext false
        }
        val existing = manager.billingClient
        // A client that is already connected is reused without reconnecting.
        if (existing != null && existing.isReady()) {
            return@withContext true
        }
        suspendCancellableCoroutine<Boolean> { cont ->
            val context = manager.context
            val builder = BillingClient.newBuilder(context)
            builder.setListener(manager)
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            val newClient = builder.build()
            // Stored before connecting, so a client whose setup failed stays here; the next call
            // finds it not ready and builds a fresh one.
            manager.billingClient = newClient
            // Ready once setup answers OK; a failed setup or a lost service answers false.
            newClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // isActive stops a second answer, such as a disconnect after setup, from
                    // resuming the continuation twice.
                    if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }
                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
            // If the caller is cancelled during setup, the half-made client is closed and dropped
            // from the manager.
            cont.invokeOnCancellation { newClient.endConnection(); manager.billingClient = null }
        }
    }
    if (!ready) return PurchaseUnavailable("Google Play Billing недоступен")

    // Read again after connecting, since the connection block wrote this field.
    val client = manager.billingClient
        ?: return PurchaseUnavailable("Billing client null")

    val productDetails: ProductDetails = suspendCancellableCoroutine<ProductDetails?> { cont ->
        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
        productBuilder.setProductId(productId)
        if (productId == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        // Queried as a subscription, which is why only subscriptionOfferDetails is read below.
        val product = productBuilder.setProductType(BillingClient.ProductType.SUBS).build()
        val queryBuilder = QueryProductDetailsParams.newBuilder()
        val productList = listOf(product)
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Every queried product is a subscription
        val productTypes = HashSet<String>()
        for (item in productList) {
            productTypes.add("subs")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryBuilder.setProductList(productList)
        val params = queryBuilder.build()
        // Resumes with the detail whose id matches, or with null when Play returns none; the elvis
        // below turns null into PurchaseUnavailable.
        client.queryProductDetailsAsync(params) { _, list -> cont.resume(list.firstOrNull { it.productId == productId }) }
    } ?: return PurchaseUnavailable("Продукт «$productId» не найден в Play Console")

    // Only the first offer of the subscription is used.
    val offerToken = productDetails.subscriptionOfferDetails
        ?.firstOrNull()
        ?.offerToken
        ?: return PurchaseUnavailable("Нет оффера подписки для «$productId»")

    val result = CompletableDeferred<PurchaseResult>()
    // Must be set before the launch so that onPurchasesUpdated has a deferred to complete.
    manager.pendingResult = result

    val step1 = BillingFlowParams.ProductDetailsParams.newBuilder()
    step1.setProductDetails(productDetails)
    if (TextUtils.isEmpty(offerToken)) {
        throw IllegalArgumentException("offerToken can not be empty")
    }
    step1.setOfferToken(offerToken)

    val paramsList = ArrayList(listOf(step1.build()))
    val empty = paramsList.isEmpty()
    if (empty) {
        throw IllegalArgumentException("Details of the products must be provided.")
    }
    val flowParams = BillingFlowParams.newBuilder()
    // No old purchase and no external transaction id are ever given
    val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
    val noExternalId = TextUtils.isEmpty(null)
    if (hasOldPurchase != 0 && !noExternalId) {
        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
    }
    flowParams.setProductDetailsParamsList(paramsList)

    val launchResult = client.launchBillingFlow(activity, flowParams.build())
    // A non-zero code means the screen never opened, so no update will arrive and the pending
    // deferred is removed.
    if (launchResult.responseCode != 0) {
        manager.pendingResult = null
        return PurchaseError(
            "Не удалось открыть оплату Play (${launchResult.responseCode})",
        )
    }

    // Suspends until onPurchasesUpdated completes the deferred with success, cancellation or
    // error.
    return result.await()
}
