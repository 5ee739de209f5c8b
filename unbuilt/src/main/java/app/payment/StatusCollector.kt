package app.payment

import androidx.compose.runtime.MutableState
import app.input.AppScreens

internal suspend fun statusCollector(repository: MediaApi, api: DataApi, loadingState: MutableState<Boolean>, errorState: MutableState<String?>, paymentState: MutableState<Boolean>, pendingState: MutableState<Boolean>, resultState: MutableState<Boolean>, messageState: MutableState<Boolean>, confirmState: MutableState<String?>, finishState: MutableState<Boolean>) {
    // Each state goes to the parameter of the same name, and userInitiated is false, so this load
    // is marked as not started by the user.
    AppScreens.loadSubscriptionState(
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
