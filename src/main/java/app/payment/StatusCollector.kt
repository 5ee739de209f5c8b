package app.payment

import androidx.compose.runtime.MutableState
import app.api.DataApi
import app.api.MediaApi
import app.input.loadSubscriptionState
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto

internal suspend fun statusCollector(repository: MediaApi, api: DataApi?, loadingState: MutableState<Boolean>, errorState: MutableState<String?>, paymentState: MutableState<List<TariffDto>>, pendingState: MutableState<List<String>>, resultState: MutableState<String?>, messageState: MutableState<Boolean>, confirmState: MutableState<String?>, finishState: MutableState<UserSubscriptionDto?>) {
    // Each state goes to the parameter of the same name, and userInitiated is false, so this load
    // is marked as not started by the user.
    loadSubscriptionState(
        repository = repository,
        api = api,
        loadingState = loadingState,
        errorState = errorState,
        paymentState = paymentState,
        pendingState = pendingState,
        resultState = resultState,
        messageState = messageState,
        confirmState = confirmState,
        finishState = finishState,
        userInitiated = false
    )
}

/** The coroutine that ResumeLaunchObserver launches on a resume: one [statusCollector] run. */
class StatusCollector(
    private val repository: MediaApi,
    private val api: DataApi?,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val paymentState: MutableState<List<TariffDto>>,
    private val pendingState: MutableState<List<String>>,
    private val resultState: MutableState<String?>,
    private val messageState: MutableState<Boolean>,
    private val confirmState: MutableState<String?>,
    private val finishState: MutableState<UserSubscriptionDto?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = statusCollector(
        repository, api, loadingState, errorState, paymentState, pendingState, resultState, messageState, confirmState, finishState,
    )
}
