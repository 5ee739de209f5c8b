package app.payment

import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.model.TariffDto
import app.api.DataApi
import app.api.MediaApi
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import app.input.loadSubscriptionState

suspend fun loadPaywallCoroutine(
    offers: MediaApi,
    tags: DataApi?,
    terms: MutableState<Boolean>,
    buy: MutableState<String?>,
    loader: MutableState<List<TariffDto>>,
    empty: MutableState<List<String>>,
    sheet: MutableState<String?>,
    flag: MutableState<Boolean>,
    flagB: MutableState<String?>,
    navigator: MutableState<UserSubscriptionDto?>,
) {
    // Passes every state holder through unchanged, in order. The only fixed argument is
    // userInitiated = true.
    loadSubscriptionState(
        offers, tags, terms, buy,
        loader, empty, sheet,
        flag, flagB, navigator,
        userInitiated = true,
    )
}
