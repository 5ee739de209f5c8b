package app.scoring

import app.di.AppContainer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ru.valrarel.app.core.network.api.ScoringProfileDto

// Опрашивает профиль проверок:
// раз в 2.5с до 12 попыток; останавливаемся,
// как только ни одна проверка не находится в статусе "pending"/"in_progress".
// Падения запроса игнорируем — следующая попытка попробует ещё.
internal suspend fun pollScoringChecks(
  container: AppContainer,
  isBackground: Boolean,
  profileState: MutableState<ScoringProfileDto?>,
) {
  // Only background callers poll; others return at once.
  if (!isBackground) return

  // At most 12 × 2.5 s = 30 s of polling, with the delay before each request.
  repeat(12) {
    delay(2_500)
    try {
      profileState.value = container.apiService.getScoringProfile()
    } catch (_: Throwable) {
      // не критично, поток переспросит ещё раз
    }

    // After a failed request the previous profile decides; a null profile counts as finished.
    val running = profileState.value?.checks.orEmpty().any { check ->
      val normalizedStatus = check.status?.lowercase()
      normalizedStatus == "pending" || normalizedStatus == "in_progress"
    }

    if (!running) return
  }
}
