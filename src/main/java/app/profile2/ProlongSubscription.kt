/*
 * Turns subscription prolongation on or off through the API, then reloads the subscription and
 * writes the outcome into the caller's Compose states. Loading is raised before the calls and
 * reset with hover in every outcome. Cancellation is rethrown so it is not reported as a failure.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.MediaApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.model.UserSubscriptionDto

suspend fun CoroutineScope.prolongSubscription(
    api: MediaApi,
    prolong: Boolean,
    loading: MutableState<Boolean>,
    active: MutableState<Boolean>,
    till: MutableState<String?>,
    error: MutableState<String?>,
    hover: MutableState<Boolean>
) {
    val disableFailure = "Не удалось отключить продление подписки. Попробуй ещё раз"
    val enableFailure = "Не удалось включить продление подписки. Попробуй ещё раз"
    loading.value = true
    try {
        val status = if (prolong) "active" else "not_prolonged"
        api.setProlongStatus(status)
        // A failed reload of the subscription still counts as a successful status change
        val result = runCatching { api.getSubscription() }.getOrNull()
        // If the reload fails or returns another type, subscription is null, so active becomes
        // false and till null.
        val subscription = if (result is UserSubscriptionDto) result else null
        active.value = subscription?.status == "active"
        till.value = subscription?.expiresAt
        // The success message appears only when the reloaded status is "active"; otherwise the
        // message is cleared.
        error.value = if (active.value) "Включили продление подписки" else null
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        error.value = if (prolong) enableFailure else disableFailure
    } finally {
        loading.value = false
        hover.value = false
    }
}
