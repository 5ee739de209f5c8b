/*
 * Feeds horizontal drags into a slider callback. The kind-0 SurveyCallbackLambda turns each
 * pointer position into a 0..1 fraction for onValueChange.
 */
package app.feed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

suspend fun PointerInputScope.CollectSliderFlow(
    density: Density,
    onValueChange: (Float) -> Unit,
) {
    val onDrag = SurveyCallbackLambda(0, density, onValueChange)
    detectHorizontalDragGestures { change, dragAmount -> onDrag(change, dragAmount) }
}
