/*
 * Fetches a user card once and publishes the card, the loading flag and an error message through
 * the given states.
 */
package app.nearby

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.model.UserCardDto
import kotlin.coroutines.cancellation.CancellationException

suspend fun UserCardLoader(
    userId: String,
    userCardState: MutableState<UserCardDto?>,
    loadingState: MutableState<Boolean>,
    repository: AppContainer,
    errorState: MutableState<String?>,
) {
    // If a card is already loaded or the id is blank, it returns without touching the loading
    // flag.
    if (userCardState.value != null) return
    if (userId.isBlank()) return
    loadingState.value = true
    val result = kotlin.runCatching {
        repository.userService.fetchCard(userId)
    }
    // Cancellation is rethrown before any state is written, so the coroutine stops as cancelled.
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    // Any other failure is stored as null. The check below then sets the error message.
    userCardState.value = result.getOrNull()
    loadingState.value = false
    if (userCardState.value == null) errorState.value = "Не удалось открыть анкету"
}
