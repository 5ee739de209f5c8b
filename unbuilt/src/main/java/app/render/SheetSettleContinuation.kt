/*
 * Builds four gesture handlers and passes them to detectHorizontalDragGestures as the start, end,
 * cancel and drag callbacks, then suspends there while pointer input runs. The start, end and drag
 * handlers share one Releasable, and the start, end and cancel handlers share offsetState.
 */
package app.render

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Wires the horizontal drag callbacks that move the sheet offset
class SheetSettleContinuation(
    private val offsetState: MutableState<MutableFloatState>,
    private val spec: EventViewModel,
    private val velocityThreshold: Float,
    private val offsetAnimatable: MutableFloatState,
    private val settleCallbackState: MutableState<((Int) -> Unit)?>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        val eventQueue = Releasable()
        val dragStartHandler = DispatchLambda(9, eventQueue, offsetState)
        val launcher = SheetSettleLambda(eventQueue, spec, velocityThreshold, offsetAnimatable, settleCallbackState, offsetState)
        // Receives the same arguments as the end handler, except for the shared Releasable.
        val cropLauncher = ImageCropLauncher(spec, velocityThreshold, offsetAnimatable, settleCallbackState, offsetState)
        // Takes offsetAnimatable directly instead of offsetState.
        val dragHandler = CropDragHandler(eventQueue, offsetAnimatable, velocityThreshold, settleCallbackState)
        scope.detectHorizontalDragGestures(
            onDragStart = dragStartHandler,
            onDragEnd = launcher,
            onDragCancel = cropLauncher,
            onHorizontalDrag = dragHandler,
        )
    }
}
