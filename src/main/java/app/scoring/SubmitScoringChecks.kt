package app.scoring

import app.di.AppContainer
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import ru.valrarel.app.core.network.api.ScoringProfileDto

// Отправляет на бэкенд выбранные проверки. При успехе сохраняем профиль,
// показываем "запущены — статус обновится сам" и логируем
// scoring_checks{count}; при ошибке показываем её текст.
internal suspend fun submitScoringChecks(
  container: AppContainer,
  checksLoadingState: MutableState<Boolean>,
  checksErrorState: MutableState<String?>,
  checksMessageState: MutableState<String?>,
  selectedChecksState: MutableState<Set<String>>,
  profileState: MutableState<ScoringProfileDto?>,
) {
  val eventLogger = container.eventLogger
  checksLoadingState.value = true
  checksErrorState.value = null
  checksMessageState.value = null

  try {
    val submittedChecks = selectedChecksState.value.toList()
    val response = container.apiService.submitChecks(submittedChecks)
    profileState.value = response
    checksMessageState.value = "Проверки запущены — статус обновится сам"
    // Size is taken from the list that was submitted.
    eventLogger.track("scoring_checks", mapOf("count" to submittedChecks.size.toString()))
    eventLogger.flush()
  } catch (cancellation: CancellationException) {
    throw cancellation
  } catch (throwable: Exception) {
    // Uses a fixed text when the exception has no message.
    checksErrorState.value = throwable.message ?: "Не удалось запустить проверки"
  } finally {
    // Runs on success, error and cancellation, so loading never stays on.
    checksLoadingState.value = false
  }
}
