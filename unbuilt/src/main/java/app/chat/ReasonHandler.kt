/*
 * Turns a chosen reason string into one of two actions, serving as a plain (String) -> Unit
 * callback. The two public constructors fix kind and decide which optional fields are filled;
 * invoke relies on that pairing through its non-null assertions.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.network.AnalyticsApi
import app.ui.components.restartSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 reports an event, any other kind restarts the search with the given reason
class ReasonHandler private constructor(
    private val kind: Int,
    private val uiState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val errorState: MutableState<Any?>,
    private val action: AnalyticsApi?,
    private val loadingState: MutableState<Any?>,
    private val itemsState: MutableState<Any?>,
    private val reasonOrState: MutableState<Any?>?,
    private val appContainer: AppContainer?,
    private val targetId: String?,
) : (String) -> Unit {
    /**
     * Kind 1 supplies action and reasonOrState, which invoke asserts non-null; appContainer and
     * targetId stay null.
     */
    constructor(
        uiState: MutableState<Any?>,
        scope: CoroutineScope,
        errorState: MutableState<Any?>,
        action: AnalyticsApi,
        loadingState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
        reasonOrState: MutableState<Any?>,
    ) : this(1, uiState, scope, errorState, action, loadingState, itemsState, reasonOrState, null, null)

    /**
     * Kind 0 supplies appContainer and targetId for the report; action and reasonOrState stay
     * null.
     */
    constructor(
        scope: CoroutineScope,
        uiState: MutableState<Any?>,
        appContainer: AppContainer,
        targetId: String,
        errorState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
    ) : this(0, uiState, scope, errorState, null, loadingState, itemsState, null, appContainer, targetId)

    override fun invoke(reason: String) {
        when (kind) {
            0 -> {
                // uiState is set to false before the coroutine is launched, not inside it.
                uiState.value = false
                scope.launch {
                    submitEventReport(appContainer!!, targetId!!, reason, errorState, loadingState, itemsState)
                }
            }
            else -> {
                // Here uiState holds the reason itself; the stored states are then forwarded to
                // restartSearch under its own parameter names.
                uiState.value = reason
                scope.restartSearch(
                    errorState = errorState,
                    action = action!!,
                    extraDetailParts = loadingState,
                    analyticsEvent = itemsState,
                    detailParts = reasonOrState!!,
                    reason = reason,
                )
            }
        }
    }
}
