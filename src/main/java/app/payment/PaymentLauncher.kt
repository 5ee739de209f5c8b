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

internal suspend fun paymentLauncher(showPlayPayment: Boolean, activity: Activity?, billingProductId: String?, billingManager: BillingManager, api: DataApi?, orderId: String, context: Context, loadingState: MutableState<Boolean>, errorState: MutableState<String?>, messageState: MutableState<String?>, resultState: MutableState<Boolean>, repository: MediaApi, paymentState: MutableState<Boolean>, pendingState: MutableState<List<TariffDto>>, resultFlagState: MutableState<List<String>>, confirmState: MutableState<String?>, finishState: MutableState<UserSubscriptionDto?>) {
    try {
        updateBoolState(loadingState, flag = true)
        errorState.value = null
        messageState.value = null
        data class Branch(val result: PurchaseResult?)

        // Play billing runs only when it is enabled, an activity exists and the product id is
        // non-blank; otherwise a null result sends the flow to web checkout.
        val branch = if (!showPlayPayment || activity == null || billingProductId.isNullOrBlank()) {
            Branch(result = null)
        } else {
            // The billing flow is started on the main thread.
            Branch(result = withContext(Dispatchers.Main) { billingManager.launchPurchaseFlow(activity, billingProductId) })
        }
        when (val result = branch.result) {
            is PurchaseResult.Success -> {
                resultState.value = true
                messageState.value = "Подписка активируется в течение часа, либо мы вернём деньги"
                // These states go to parameters with different names: paymentState as
                // loadingState, resultState as messageState, messageState as confirmState.
                loadSubscriptionState(
                    repository = repository,
                    api = api,
                    loadingState = paymentState,
                    errorState = errorState,
                    paymentState = pendingState,
                    pendingState = resultFlagState,
                    resultState = confirmState,
                    messageState = resultState,
                    confirmState = messageState,
                    finishState = finishState,
                    userInitiated = false
                )
            }
            is PurchaseResult.Cancelled -> messageState.value = null
            // Without Play billing, or when it is unavailable or fails, pay through the web checkout.
            is PurchaseResult.Unavailable, is PurchaseResult.Error, null -> {
                val dataApi = api ?: run {
                    errorState.value = "Оплата сейчас недоступна"
                    // Returning here still runs finally, so loading is cleared.
                    return
                }
                val response = dataApi.createPayment(orderId)
                val paymentUrl = response.paymentUrl?.takeIf { it.isNotBlank() }
                if (paymentUrl == null) {
                    errorState.value = "Сервер не вернул ссылку на оплату"
                } else {
                    val uri = Uri.parse(paymentUrl)
                    val scheme = uri.scheme
                    // Only https links are opened. The check ignores case, and a link without a
                    // scheme is rejected.
                    if (scheme == null || !scheme.equals("https", ignoreCase = true)) {
                        errorState.value = "Некорректная ссылка на оплату"
                    } else {
                        runCatching {
                            CustomTabsIntent.Builder()
                                .setShowTitle(true)
                                .build()
                                .launchUrl(context, uri)
                        }.getOrElse {
                            // If the Custom Tab cannot launch, a plain ACTION_VIEW intent is
                            // tried; if that also throws, the catch below reports the error.
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                        resultState.value = true
                        messageState.value = "Подписка активируется в течение часа, либо мы вернём деньги"
                    }
                }
            }
        }
    } catch (error: Exception) {
        errorState.value = error.message ?: "Не удалось создать платёж"
    } finally {
        // Runs on every path, including early return and exceptions.
        updateBoolState(loadingState, flag = false)
    }
}
