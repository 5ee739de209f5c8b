package app.billing

import app.billing.config.PendingConfig

import app.billing.flow.BillingFlowParamsBuilder

import app.billing.client.BillingClient
import app.billing.client.BillingClientBuilder
import app.billing.client.ParamsBuilder
import app.billing.client.ProductDetails
import app.billing.client.ProductDetailsConsumer
import app.billing.client.ProductDetailsParams
import app.billing.client.ProxyBillingClient
import app.billing.client.QueryProduct
import app.billing.client.QueryProductDetailsParams

import app.coroutines.dispatch.DispatcherHolder

import app.billing.params.ProductDetailsParamsBuilder

import app.collections.CollectionUtils
import app.coroutines.context.CoroutineDelay
import app.coroutines.context.PendingResult
import app.delegate.TaggedDelegate

import android.app.Activity
import android.support.v4.media.session.b_2
import android.text.TextUtils

import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zzco

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun launchPurchaseFlow(manager: BillingManager, productId: String, activity: Activity): PurchaseResult {
    val ready = CoroutineDelay.withContext(DispatcherHolder.dispatcher) {
        // Billing is only available when the Play Store is installed
        try {
            manager.context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) {
            return@withContext false
        }
        val existing = manager.billingClient
        if (existing != null && existing.isReady()) {
            return@withContext true
        }
        suspendCancellableCoroutine<Boolean> { cont ->
            val context = manager.context
            val builder = BillingClientBuilder(context)
            builder.listener = manager
            builder.pendingPurchases = PendingConfig(19)
            if (context == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            if (builder.listener == null) {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            }
            if (builder.pendingPurchases == null) {
                throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
            }
            val newClient = if (builder.listener != null) {
                val pending = builder.pendingPurchases
                val listener = builder.listener
                if (builder.useProxy()) {
                    ProxyBillingClient(pending, context, listener)
                } else {
                    BillingClient(pending, context, listener)
                }
            } else {
                val pending = builder.pendingPurchases
                if (builder.useProxy()) {
                    ProxyBillingClient(pending, context)
                } else {
                    BillingClient(pending, context)
                }
            }
            manager.billingClient = newClient
            newClient.startConnection(TaggedDelegate(cont, 29))
            cont.invokeOnCancellation(StartConnection(this, manager, newClient))
        }
    }
    if (!ready) return PurchaseUnavailable("Google Play Billing недоступен")

    val client = manager.billingClient
        ?: return PurchaseUnavailable("Billing client null")

    val productDetails: ProductDetails = suspendCancellableCoroutine<ProductDetails?> { cont ->
        val productBuilder = ParamsBuilder(1)
        productBuilder.value = productId
        if (productId == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        val product = QueryProduct(productBuilder)
        val queryBuilder = QueryProductDetailsParams()
        val productList = b_2.X(product)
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
        queryBuilder.productList = zzco.zzk(productList)
        if (queryBuilder.productList == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        val params = QueryProductDetailsParams()
        params.productList = queryBuilder.productList
        client.queryProductDetailsAsync(params, ListCache(0, cont, productId))
    } ?: return PurchaseUnavailable("Продукт «$productId» не найден в Play Console")

    val offerToken = productDetails.subscriptionOfferDetails
        ?.let { CollectionUtils.first(it) }
        ?.offerToken
        ?: return PurchaseUnavailable("Нет оффера подписки для «$productId»")

    val result = PendingResult(true)
    result.attachParent(null)
    manager.pendingResult = result

    val step1 = ProductDetailsParamsBuilder(12, '\u0000')
    step1.productDetails = productDetails
    productDetails.offerDetails()?.offerToken?.let { step1.offerToken = it }
    if (TextUtils.isEmpty(offerToken)) {
        throw IllegalArgumentException("offerToken can not be empty")
    }
    step1.offerToken = offerToken
    zzbe.zzc(step1.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
    if (step1.productDetails.subscriptionOfferDetails != null) {
        zzbe.zzc(step1.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
    }

    val paramsList = ArrayList(b_2.X(ProductDetailsParams(step1)))
    val empty = paramsList.isEmpty()
    if (empty) {
        throw IllegalArgumentException("Details of the products must be provided.")
    }
    paramsList.forEach(ProductDetailsConsumer())
    val flowParams = BillingFlowParamsBuilder()
    flowParams.hasTag = !empty && !paramsList[0].productDetails.tag().isEmpty()
    // No old purchase and no external transaction id are ever given
    val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
    val noExternalId = TextUtils.isEmpty(null)
    if (hasOldPurchase != 0 && !noExternalId) {
        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
    }
    flowParams.updateParams = PendingConfig(18)
    flowParams.extras = ArrayList()
    flowParams.paramsList = zzco.zzk(paramsList)

    val launchResult = client.launchBillingFlow(activity, flowParams)
    if (launchResult.responseCode != 0) {
        manager.pendingResult = null
        return PurchaseError(
            "Не удалось открыть оплату Play (${launchResult.responseCode})",
        )
    }

    return result.await()
}
