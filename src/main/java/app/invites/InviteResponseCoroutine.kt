/*
 * Marks the user as going to an event. If a company invite is selected, it accepts that invite;
 * otherwise it sends a would_go reaction. Either way, it logs the matching analytics event. Only
 * after the request succeeds does it store the updated card, clear goingState and the selected
 * invite, and call launchInvitesEffect; it also calls launchLoadEffect when syncCalendar is true.
 * Any exception puts its message into messageState and leaves the card and the selected invite
 * unchanged.
 */
package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope as EventViewModel
import app.events.screen.CardComposables.launchInvitesEffect
import app.events.screen.CardComposables.launchLoadEffect
import ru.valrarel.app.core.network.api.CompanyInviteItemDto
import ru.valrarel.app.core.network.api.EventCardDto

/**
 * Отмечает «пойду» для события: принимает выбранное приглашение компании,
 * а если его нет, отправляет реакцию на событие (`would_go`).
 */
suspend fun respondToEventInvite(
    context: AppContainer,
    dto: EventCardDto,
    syncCalendar: Boolean,
    loadingState: MutableState<Boolean>,
    inviteIdState: MutableState<String?>,
    messageState: MutableState<String?>,
    eventState: MutableState<EventCardDto?>,
    goingState: MutableState<Boolean>,
    viewModel: EventViewModel,
    inviteCountState: MutableState<Boolean>,
    attendeesState: MutableState<String?>,
    guestsState: MutableState<List<EventCardDto>?>,
    invitesLoadingState: MutableState<Boolean>,
    invitesPageState: MutableState<String?>,
    invitesHeaderState: MutableState<List<CompanyInviteItemDto>?>,
    invitesListState: MutableState<List<CompanyInviteItemDto>?>,
) {
    // Set before the try so that the finally block resets it whether the request succeeds or
    // fails.
    loadingState.value = true
    try {
        val eventId = dto.eventId
        // Read once, so the branch taken and the logged invite_id use the same value even if the
        // state changes during the suspending call.
        val inviteId = inviteIdState.value
        val api = context.apiService
        if (inviteId != null) {
            api.respondToCompanyInvite(inviteId, "accepted")
            messageState.value = "Приглашение принято · «пойду»"
            context.eventLogger.track(
                "company_invite_response",
                mapOf("invite_id" to inviteId, "event_id" to eventId, "response" to "accepted"),
            )
        } else {
            api.reactToEvent(eventId, "would_go")
            messageState.value = "Отметили «пойду»"
            context.eventLogger.track(
                "event_reaction",
                mapOf("event_id" to eventId, "reaction" to "would_go"),
            )
        }
        // Reached only after the network call returned without throwing.
        eventState.value = EventCardDto.markWouldGo(dto)
        goingState.value = false
        // Clearing the selection makes the next call take the reaction branch unless another
        // invite is selected.
        inviteIdState.value = null
        launchInvitesEffect(viewModel, context, inviteCountState, attendeesState, guestsState)
        if (syncCalendar) {
            launchLoadEffect(viewModel, context, invitesLoadingState, invitesPageState, invitesHeaderState, invitesListState)
        }
    } catch (e: Exception) {
        // A message-less exception sets null here, which replaces any earlier message text.
        messageState.value = e.message
    } finally {
        loadingState.value = false
    }
}
