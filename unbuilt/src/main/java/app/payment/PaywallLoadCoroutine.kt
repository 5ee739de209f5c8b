package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.api.DataApi
import app.api.MediaApi
import app.feed.FeedEmptyState
import app.input.AppScreens
import app.render.SystemSheet

suspend fun loadPaywallCoroutine(
    offers: MediaApi?,
    tags: DataApi?,
    terms: MutableState<PlPaywallContent?>,
    buy: MutableState<(() -> Unit)?>,
    loader: MutableState<Dp?>,
    empty: MutableState<FeedEmptyState?>,
    sheet: MutableState<SystemSheet?>,
    flag: MutableState<(() -> Unit)?>,
    flagB: MutableState<(() -> Unit)?>,
    navigator: MutableState<Any?>,
) {
    // Passes every state holder through unchanged. The only fixed argument is refreshPaywall =
    // true.
    AppScreens.loadSubscriptionState(
        offers = offers, tags = tags, terms = terms, buy = buy,
        loader = loader, empty = empty, sheet = sheet,
        flag = flag, flagB = flagB, navigator = navigator,
        refreshPaywall = true,
    )
}
