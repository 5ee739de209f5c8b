/*
 * Turns each edit key into a change on state holders the caller owns. The six toggle keys touch
 * only their own flag and resultState. Prolong reads isLocked, hasDraft and isSaving, then either
 * records a pending sync or hands the lock, saving, error, loading and sync holders to
 * prolongSubscription in a new coroutine.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.MediaApi
import app.profile2.NotificationType as EditKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each toggle key flips its own flag and sets resultState. Prolong starts an autosave or marks one as
 * pending.
 */
class EditActionHandler(
    private val showHints: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
    private val showTips: MutableState<Boolean>,
    private val showAdvanced: MutableState<Boolean>,
    private val showPreview: MutableState<Boolean>,
    private val showHelp: MutableState<Boolean>,
    private val showAnimations: MutableState<Boolean>,
    private val isLocked: MutableState<Boolean>,
    private val hasDraft: MutableState<Boolean>,
    private val isSaving: MutableState<Boolean>,
    private val needsSync: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val repository: MediaApi,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<String?>,

): Function1<EditKey, Unit>
{
    /**
     * resultState is only ever set to true here, so pressing the same toggle twice still leaves it
     * true.
     */
    override fun invoke(key: EditKey) {
        when (key)
        {
            EditKey.NewMatch -> {
                showHints.value = !showHints.value
                resultState.value = true

            }
            EditKey.NewMessages ->{
                showTips.value = !showTips.value
                resultState.value = true
            }
            EditKey.Marketing ->{
                showAdvanced.value = !showAdvanced.value
                resultState.value = true
            }
            EditKey.ActivityReminder ->{
                showPreview.value = !showPreview.value
                resultState.value = true
            }
            EditKey.ReferralActivity ->{
                showHelp.value = !showHelp.value
                resultState.value = true
            }
            EditKey.Training ->{
                showAnimations.value = !showAnimations.value
                resultState.value = true
            }

            EditKey.Prolong -> {

                // A locked editor or a missing draft ends the call with no state change, not even
                // to needsSync.
                if ( isLocked.value) return
                if ( !hasDraft.value) return
                // если уже сохраняемся — ставим в очередь
                if ( isSaving.value) {
                    // While a save is running, only needsSync is raised and no second coroutine is
                    // launched from this call.
                    needsSync.value = true

                } else {
                    scope.launch {
                        // The launched job is not kept, so this handler cannot cancel or await it.
                        prolongSubscription(repository, true, isLocked, isSaving, errorState, loadingState, needsSync)
                    }
                }

            }

        }

    }
}
