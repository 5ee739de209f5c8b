/*
 * Runs startup steps and then, only when scoring is enabled, loads the scoring profile into two
 * states. A failure in device registration is swallowed, and the open event is tracked and flushed
 * before the flag check runs.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.api.ScoringProfileDto

internal suspend fun ScoringLoader(
    deps: AppContainer,
    features: MutableState<FeatureFlags>,
    valueState: MutableState<Any?>,
    captionState: MutableState<Any?>,
) {
    runCatching { deps.deviceRegistrar.register(false) }
    deps.eventLogger.track("app_open")
    deps.eventLogger.flush()
    val flagOn = features.isFlagEnabled("scoring")
    // Scoring is shown if either the local flag or the remote flag enables it.
    val remote = deps.deviceRegistrar.flags.value["scoring"] == true
    if (!flagOn && !remote) {
        return
    }
    // A failed fetch leaves both states unchanged, while a successful one sets value to the trust
    // tier and caption to the overall score.
    runCatching { deps.apiService.getScoringProfile() }
        .onSuccess { data: ScoringProfileDto ->
            valueState.value = data.trustTier
            captionState.value = data.overallScore
        }
}
