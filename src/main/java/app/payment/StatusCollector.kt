/*
 * Refreshes the subscription data in the background through loadSubscriptionState, with
 * userInitiated set to false. The class wraps that call as a suspend (CoroutineScope) -> Unit, so
 * the refresh can be handed to any code that expects a coroutine block. The class keeps the same
 * Compose states it was built with and passes them on unchanged at each call.
 */
package app.payment

import androidx.compose.runtime.MutableState
import app.api.DataApi
import app.api.MediaApi
import app.input.loadSubscriptionState
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto

internal suspend fun statusCollector(subscriptionApi: MediaApi, paymentApi: DataApi?, loading: MutableState<Boolean>, error: MutableState<String?>, tariffs: MutableState<List<TariffDto>>, features: MutableState<List<String>>, selectedTariffId: MutableState<String?>, verifyPending: MutableState<Boolean>, message: MutableState<String?>, subscription: MutableState<UserSubscriptionDto?>) {
    // All loading, error and data updates happen inside loadSubscriptionState, writing into the
    // given states.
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

/** The coroutine that ResumeLaunchObserver launches on a resume: one [statusCollector] run. */
class StatusCollector(
    private val subscriptionApi: MediaApi,
    private val paymentApi: DataApi?,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val tariffs: MutableState<List<TariffDto>>,
    private val features: MutableState<List<String>>,
    private val selectedTariffId: MutableState<String?>,
    private val verifyPending: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val subscription: MutableState<UserSubscriptionDto?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. Each invocation performs one full reload.
     */
    override suspend fun invoke(scope: CoroutineScope) = statusCollector(
        subscriptionApi, paymentApi, loading, error, tariffs, features, selectedTariffId, verifyPending, message, subscription,
    )
}
