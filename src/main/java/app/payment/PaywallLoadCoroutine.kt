/*
 * Suspending wrapper that starts a user-initiated subscription load, handing loadSubscriptionState
 * the two APIs and all eight state holders it fills.
 */
package app.payment

import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.model.TariffDto
import app.api.DataApi
import app.api.MediaApi
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import app.input.loadSubscriptionState

/**
 * Must be called from a coroutine; paymentApi may be null while subscriptionApi is required, and
 * it returns when loadSubscriptionState returns.
 */
suspend fun loadPaywallCoroutine(
    subscriptionApi: MediaApi,
    paymentApi: DataApi?,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    tariffs: MutableState<List<TariffDto>>,
    features: MutableState<List<String>>,
    selectedTariffId: MutableState<String?>,
    verifyPending: MutableState<Boolean>,
    message: MutableState<String?>,
    subscription: MutableState<UserSubscriptionDto?>,
) {
    // Passes every state holder through unchanged, in order. The only fixed argument is
    // userInitiated = true.
    loadSubscriptionState(
        subscriptionApi, paymentApi, loading, error,
        tariffs, features, selectedTariffId,
        verifyPending, message, subscription,
        userInitiated = true,
    )
}
