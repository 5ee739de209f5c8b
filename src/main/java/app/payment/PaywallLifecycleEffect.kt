/*
 * Serves as a DisposableEffect body: on start it builds a ResumeLaunchObserver from the shared
 * state holders and APIs, registers it on the owner's lifecycle, and unregisters that same
 * instance on dispose.
 */
package app.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.model.TariffDto
import androidx.lifecycle.LifecycleOwner
import app.api.DataApi
import app.api.MediaApi
import kotlinx.coroutines.CoroutineScope as EventViewModel
import ru.valrarel.app.core.network.model.UserSubscriptionDto

/** Keeps a lifecycle observer registered on the owner while the effect is active. */
class PaywallLifecycleEffect(
    private val owner: LifecycleOwner,
    private val analytics: EventViewModel?,
    private val resumeFlag: MutableState<Boolean>,
    private val offers: MediaApi?,
    private val tags: DataApi?,
    private val terms: MutableState<Boolean>,
    private val buy: MutableState<String?>,
    private val loader: MutableState<List<TariffDto>>,
    private val empty: MutableState<List<String>>,
    private val sheet: MutableState<String?>,
    private val flagB: MutableState<String?>,
    private val navigator: MutableState<UserSubscriptionDto?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Every argument but owner passes through unchanged in declaration order, so the observer
        // writes to the same MutableState instances the effect was given.
        val observer = ResumeLaunchObserver(
            analytics, resumeFlag, offers, tags, terms, buy, loader, empty, sheet, flagB, navigator,
        )
        owner.lifecycle.addObserver(observer)
        // The observer is captured here so removal targets the instance that was added; each new
        // invocation adds a fresh one.
        return scope.onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
