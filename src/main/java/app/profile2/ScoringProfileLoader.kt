/*
 * Fetches a trust tier and overall score into two shared states, but only under two guards. A
 * failing fetch is swallowed, and both states keep their previous values.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.di.AppContainer

/** Loads the scoring profile while the Home screen is shown and the "scoring" feature is enabled. */
internal class ScoringProfileLoader(
    private val viewModel: AppContainer,
    private val screenState: MutableState<Screen>,
    private val flags: MutableState<Map<String, Unit>>,
    private val scoreState: MutableState<String?>,
    private val limitState: MutableState<Int?>,
) {
    suspend fun load() {
        // Any screen other than Home returns immediately, before any flag is read.
        if (screenState.value != Screen.Home) return
        // Either source is enough. The registrar map counts only when its scoring entry equals
        // true; a missing entry counts as false.
        val enabled = flags.isFlagEnabled("scoring") ||
                viewModel.deviceRegistrar.flags.value["scoring"] == true
        if (!enabled) return
        // runCatching discards the result and any exception, so callers cannot tell whether the
        // load succeeded.
        runCatching {
            val profile = viewModel.apiService.getScoringProfile()
            scoreState.value = profile.trustTier
            limitState.value = profile.overallScore
        }
    }
}
