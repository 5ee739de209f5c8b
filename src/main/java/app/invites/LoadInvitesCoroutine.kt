package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.api.CompanyInviteItemDto

internal suspend fun loadInvites(
  container: AppContainer,
  isLoading: MutableState<Boolean>,
  errorText: MutableState<String?>,
  data: MutableState<List<CompanyInviteItemDto>?>,
  data2: MutableState<List<CompanyInviteItemDto>?>
) {
  isLoading.value = true
  errorText.value = null
  try {
      val dto = container.apiService.fetchCompanyInvites()
      data.value = dto.sent
      data2.value = dto.received
      container.eventLogger.track(
        "company_invites_inbox",
        mapOf(
          "sent" to dto.sent.size.toString(),
          "received" to dto.received.size.toString()
        )
      )
    } catch (e: Exception) {
      errorText.value = e.message ?: "Не удалось загрузить приглашения"
    } finally {
      isLoading.value = false
    }
}
