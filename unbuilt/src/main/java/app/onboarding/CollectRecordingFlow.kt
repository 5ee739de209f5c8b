/*
 * Passes the pointer input scope, together with a SurveyProgressCollector built from the stage
 * state, threshold, index and error state, to A.e_2.t.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class CollectRecordingFlow(
    private val stageState: MutableState<Any?>,
    private val threshold: Float,
    private val index: Int,
    private val errorState: MutableState<Any?>,
) {

    suspend operator fun invoke(scope: PointerInputScope) {
        A.e_2.t(scope, SurveyProgressCollector(stageState, threshold, index, errorState))
    }
}
