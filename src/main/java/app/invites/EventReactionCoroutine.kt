package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.events.screen.CardComposables
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.api.CompanyInviteItemDto
import ru.valrarel.app.core.network.api.EventCardDto
import ru.valrarel.app.core.network.api.EventCardDto as CompanyPtDto

internal suspend fun eventReaction(
  container: AppContainer,
  event: EventCardDto,
  isReadOnly: Boolean,
  message: MutableState<Boolean>,
  selectedInviteId: MutableState<String?>,
  errorText: MutableState<String?>,
  suggestedTemplateId: MutableState<CompanyPtDto?>,
  showSuggestedTemplate: MutableState<Boolean>,
  coroutineScope: CoroutineScope,
  eventsLoading: MutableState<Boolean>,
  eventsError: MutableState<String?>,
  events: MutableState<List<EventCardDto>?>,
  invitesLoading: MutableState<Boolean>,
  invitesError: MutableState<String?>,
  sentInvites: MutableState<List<CompanyInviteItemDto>?>,
  receivedInvites: MutableState<List<CompanyInviteItemDto>?>
) {
  message.value = true
  try {
      val companyInviteId = selectedInviteId.value
      val reactionType = event.eventId
      if (companyInviteId != null) {
        container.apiService.respondToCompanyInvite(companyInviteId, "declined")
        errorText.value = "Приглашение отклонено"
        container.eventLogger.track("company_invite_response", mapOf("invite_id" to companyInviteId, "event_id" to reactionType, "response" to "declined"))
      } else {
        container.apiService.reactToEvent(reactionType, "not_interested")
        errorText.value = "Скрыли"
        container.eventLogger.track("event_reaction", mapOf("event_id" to reactionType, "reaction" to "not_interested"))
      }
      suggestedTemplateId.value = null
      showSuggestedTemplate.value = false
      selectedInviteId.value = null
      CardComposables.launchInvitesEffect(coroutineScope, container, eventsLoading, eventsError, events)
      if (isReadOnly) {
        CardComposables.launchLoadEffect(coroutineScope, container, invitesLoading, invitesError, sentInvites, receivedInvites)
      }
    } catch (e: Exception) {
      errorText.value = e.message
    } finally {
      message.value = false
    }
}
