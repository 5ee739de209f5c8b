package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.api.EventCardDto
import ru.valrarel.app.core.network.api.EventsListDto

internal suspend fun loadEvents(
  container: AppContainer,
  isLoading: MutableState<Boolean>,
  errorText: MutableState<String?>,
  data: MutableState<List<EventCardDto>?>
) {
  isLoading.value = true
  errorText.value = null
  try {
      val dto: EventsListDto = container.apiService.client.requestAndDecode("GET", "/events?limit=30", EventsListDto.serializer())
      val list = dto.results ?: dto.events ?: dto.items ?: emptyList()
      // Show only events without user reaction yet.
      data.value = list.filter { it.myReaction.isNullOrBlank() }.distinctBy { it.eventId }
      container.eventLogger.track("events_list_shown", mapOf("count" to data.value!!.size.toString()))
    } catch (e: Exception) {
      errorText.value = e.message ?: "Не удалось загрузить события"
    } finally {
      isLoading.value = false
    }
}
