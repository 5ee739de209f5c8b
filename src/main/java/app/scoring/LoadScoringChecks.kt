/*
 * Loads the available scoring checks and the current check profile into Compose state, keeping the
 * loading flag raised around both requests. A failed list request is absorbed, so options and
 * selection stay as they were; only a failed profile request sets the error and clears the
 * profile.
 */
package app.scoring

import app.di.AppContainer
import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.api.ScoringAvailableDto
import ru.valrarel.app.core.network.api.ScoringProfileDto

// Подгружает список доступных проверок (GET /scoring/available) и
// текущий профиль проверок. Если список не пуст, сохраняем его и
// оставляем из прежнего выбора только известные коды, а если ничего
// не осталось — берём первые три.
internal suspend fun loadScoringChecks(
  container: AppContainer,
  checksLoadingState: MutableState<Boolean>,
  checksErrorState: MutableState<String?>,
  scoringAvailableState: MutableState<List<Pair<String, String>>?>,
  selectedChecksState: MutableState<Set<String>>,
  profileState: MutableState<ScoringProfileDto?>,
) {
  val apiService = container.apiService

  checksLoadingState.value = true
  checksErrorState.value = null

  try {
    val availableResult = runCatching {
      apiService.client.requestAndDecode("GET", "/scoring/available", ScoringAvailableDto.serializer())
    }
    val available = availableResult.getOrNull()
    // Checks without a code are dropped; each code is paired with its title from sourceTitles, or
    // with code.humanize() when there is none.
    val options = available?.checks.orEmpty()
      .mapNotNull { dto -> dto.code?.let { code -> code to (sourceTitles[code] ?: code.humanize()) } }

    if (options.isNotEmpty()) {
      scoringAvailableState.value = options
      val known = options.map { it.first }.toSet()
      val selected = selectedChecksState.value.toMutableSet().apply { retainAll(known) }
      selectedChecksState.value = if (selected.isEmpty()) options.take(3).map { it.first }.toSet() else selected
    }

    profileState.value = apiService.getScoringProfile()
  } catch (throwable: Exception) {
    // The error text may be null when the exception has no message.
    checksErrorState.value = throwable.message
    profileState.value = null
  } finally {
    // Runs even on failure, so the loading flag never stays stuck.
    checksLoadingState.value = false
  }
}
