/*
 * Runs one purchase attempt for an order. It tries Play billing when allowed, and otherwise falls
 * back to a server-created web checkout opened in a Custom Tab or a plain browser view. Results go
 * back only through the shared Compose states: purchasing brackets the whole attempt, error and
 * message carry user-facing text, and verifyPending marks that activation is awaited. After a Play
 * success the subscription data is reloaded through loadSubscriptionState, while a cancellation
 * only clears the message.
 */
package app.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import app.billing.BillingManager
import app.billing.PurchaseResult
import app.api.DataApi
import app.api.MediaApi
import app.billing.launchPurchaseFlow
import app.input.loadSubscriptionState
import app.input.updateBoolState
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun paymentLauncher(showPlayPayment: Boolean, activity: Activity?, billingProductId: String?, billingManager: BillingManager, paymentApi: DataApi?, orderId: String, context: Context, purchasing: MutableState<Boolean>, error: MutableState<String?>, message: MutableState<String?>, verifyPending: MutableState<Boolean>, subscriptionApi: MediaApi, loading: MutableState<Boolean>, tariffs: MutableState<List<TariffDto>>, features: MutableState<List<String>>, selectedTariffId: MutableState<String?>, subscription: MutableState<UserSubscriptionDto?>) {
    try {
        updateBoolState(purchasing, flag = true)
        // Text left over from an earlier attempt is cleared before anything new can be reported.
        error.value = null
        message.value = null
        data class Branch(val result: PurchaseResult?)

        // Billing is skipped when it is turned off, there is no activity, or the product id is
        // null or blank; the null result then takes the web-checkout branch.
        val branch = if (!showPlayPayment || activity == null || billingProductId.isNullOrBlank()) {
            Branch(result = null)
        } else {
            // The billing flow is started on the main dispatcher with the given activity.
            Branch(result = withContext(Dispatchers.Main) { billingManager.launchPurchaseFlow(activity, billingProductId) })
        }
        when (val result = branch.result) {
            is PurchaseResult.Success -> {
                verifyPending.value = true
                message.value = "Подписка активируется в течение часа, либо мы вернём деньги"
                // The reload is marked userInitiated = false, the same as the resume-time refresh
                // in StatusCollector.
                loadSubscriptionState(
                    subscriptionApi = subscriptionApi,
                    paymentApi = paymentApi,
                    loading = loading,
                    error = error,
                    tariffs = tariffs,
                    features = features,
                    selectedTariffId = selectedTariffId,
                    verifyPending = verifyPending,
                    message = message,
                    subscription = subscription,
                    userInitiated = false
                )
            }
            is PurchaseResult.Cancelled -> message.value = null
            // Without Play billing, or when it is unavailable or fails, pay through the web checkout.
            is PurchaseResult.Unavailable, is PurchaseResult.Error, null -> {
                // Without a payment API this returns early; the finally block still resets
                // purchasing.
                val dataApi = paymentApi ?: run {
                    error.value = "Оплата сейчас недоступна"
                    return
                }
                val response = dataApi.createPayment(orderId)
                // An empty or whitespace-only URL counts as missing.
                val paymentUrl = response.paymentUrl?.takeIf { it.isNotBlank() }
                if (paymentUrl == null) {
                    error.value = "Сервер не вернул ссылку на оплату"
                } else {
                    val uri = Uri.parse(paymentUrl)
                    val scheme = uri.scheme
                    if (scheme == null || !scheme.equals("https", ignoreCase = true)) {
                        error.value = "Некорректная ссылка на оплату"
                    } else {
                        // If the Custom Tab launch throws, an ACTION_VIEW intent is tried. If that
                        // also throws, the outer catch reports it.
                        runCatching {
                            CustomTabsIntent.Builder()
                                .setShowTitle(true)
                                .build()
                                .launchUrl(context, uri)
                        }.getOrElse {
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                        // Pending verification is flagged as soon as the page opens, before the
                        // payment itself is known to finish.
                        verifyPending.value = true
                        message.value = "Подписка активируется в течение часа, либо мы вернём деньги"
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from createPayment or either launch end up here. The fallback text is used
        // when the exception has no message.
        error.value = e.message ?: "Не удалось создать платёж"
    } finally {
        // This runs on every exit, including the early return when the payment API is missing.
        updateBoolState(purchasing, flag = false)
    }
}
