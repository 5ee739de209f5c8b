/*
 * Routes an event link either to the invites tab or to the catalog with that event's card loaded.
 * When showInvites is set, it switches to the Invites tab and, if syncCalendar is true, passes the
 * invites states to launchLoadEffect. Otherwise it needs linkEventId, switches to Catalog and
 * fetches the card. In the invite flow it also stores the received and sent invites and selects
 * the received invite for that event. Each exit path calls onDone once.
 */
package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope as EventViewModel
import app.events.screen.CardComposables.launchLoadEffect
import app.input.updateBoolState as setFlagState
import ru.valrarel.app.core.network.api.CompanyInviteItemDto
import ru.valrarel.app.core.network.api.EventCardDto

/**
 * Обрабатывает переход к событию: либо открывает вкладку приглашений, либо загружает
 * карточку события и, для приглашения, находит приглашение компании на это событие.
 */
suspend fun loadEventInvites(
    showInvites: Boolean,
    syncCalendar: Boolean,
    onDone: () -> Unit,
    linkEventId: String?,
    context: AppContainer,
    isInviteFlow: Boolean,
    tabState: MutableState<InviteTab>,
    viewModel: EventViewModel,
    loadingState: MutableState<Boolean>,
    pageState: MutableState<String?>,
    headerState: MutableState<List<CompanyInviteItemDto>?>,
    invitesState: MutableState<List<CompanyInviteItemDto>?>,
    eventCardStore: MutableState<EventCardDto?>,
    inviteFlagState: MutableState<Boolean>,
    selectedInviteIdState: MutableState<String?>,
    errorMessageState: MutableState<String?>,
    errorState: MutableState<String?>,
) {
    // showInvites takes precedence: linkEventId is not read at all on this path.
    if (showInvites) {
        tabState.value = InviteTab.Invites
        if (syncCalendar) {
            launchLoadEffect(viewModel, context, loadingState, pageState, headerState, invitesState)
        }
        onDone()
        return
    }
    // A null event id returns before the tab is changed, so the current tab stays as it was.
    val eventId = linkEventId ?: return onDone()
    tabState.value = InviteTab.Catalog
    try {
        val api = context.apiService
        val card = api.getEventCard(eventId)
        // The card is stored first, so a later exception keeps it set while the error states are
        // filled as well.
        eventCardStore.value = card
        setFlagState(inviteFlagState, isInviteFlow)
        if (isInviteFlow) {
            // A failed invites request is ignored; the event card is still shown.
            selectedInviteIdState.value = null
            runCatching { api.fetchCompanyInvites() }.getOrNull()?.let { page ->
                invitesState.value = page.received
                headerState.value = page.sent
                // The first received invite for this event is selected. For example, with received
                // invites A for event 7 and B for event 9 and eventId 9, B's inviteId is chosen;
                // with no match the id stays null.
                val invite = page.received.firstOrNull { it.event?.eventId == eventId }
                selectedInviteIdState.value = invite?.inviteId
            }
        } else {
            selectedInviteIdState.value = null
        }
        context.eventLogger.track(
            "event_deep_link",
            mapOf("event_id" to eventId, "invite" to isInviteFlow.toString()),
        )
    } catch (e: Exception) {
        // The user-facing message falls back to fixed text when the exception has no message,
        // while errorState keeps the raw message, which may be null.
        errorMessageState.value = e.message ?: "Событие не найдено"
        errorState.value = e.message
    } finally {
        // Runs after both success and failure, so the caller's completion callback is never
        // skipped on an error.
        onDone()
    }
}
