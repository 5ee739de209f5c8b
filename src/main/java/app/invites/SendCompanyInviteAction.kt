/*
 * A suspend action that posts the chosen user ids and an optional comment for one event through
 * the container's API. It then reports the outcome through the shared states the screen observes.
 */
package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.api.EventCardDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends company invites for an event: flips sending on, calls
 * `sendCompanyInvite(eventId, ids, comment)`, shows the invited count or the error, and always
 * clears sending.
 */
class SendCompanyInviteAction(
    val container: AppContainer,
    val dto: EventCardDto,
    val sending: MutableState<Boolean>,
    val error: MutableState<String?>,
    val invitedUsers: MutableState<Set<String>>,
    val comment: MutableState<String>,
    val result: MutableState<String?>,
) {
    suspend operator fun invoke() {
        sending.value = true
        error.value = null
        try {
            val eventId = dto.eventId
            val ids = invitedUsers.value.toList()
            // A blank or whitespace-only comment is sent as null instead of an empty string.
            val text = comment.value.trim().ifBlank { null }
            val r = container.apiService.sendCompanyInvite(eventId, ids, text)
            result.value = "Приглашено: ${r.count ?: invitedUsers.value.size}"
            container.eventLogger.track("company_invite", mapOf("event_id" to eventId, "count" to invitedUsers.value.size.toString()))
            container.eventLogger.flush()
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled coroutine stays
            // cancelled instead of showing up as an error message.
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: "Не удалось отправить"
        } finally {
            sending.value = false
        }
    }
}
