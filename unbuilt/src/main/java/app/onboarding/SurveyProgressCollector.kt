/*
 * Follows one pointer from its first press until it lifts or leaves the event, turning each
 * vertical position into an Int through sliderPosition. The result goes to whatever callback
 * onSliderPosition holds when it is read, so the callback can change mid-gesture, and a null
 * callback is skipped.
 */
package app.onboarding

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.delegate.sliderPosition

/**
 * Ведёт палец от нажатия до отпускания и при каждом изменении вертикальной координаты
 * сообщает новую позицию бегунка через текущий колбэк из [onSliderPosition].
 */
suspend fun AwaitPointerEventScope.collectContextAboutMeSliderPositions(
    onSliderPosition: MutableState<((Int) -> Unit)?>,
    questionCount: Float,
    currentQuestionIndex: Int,
    progressTweenProgress: MutableState<Float>,
) {
    // requireUnconsumed = false starts tracking even if another handler already consumed the
    // press.
    val down = awaitFirstDown(requireUnconsumed = false)
    onSliderPosition.value?.invoke(sliderPosition(questionCount, currentQuestionIndex, progressTweenProgress, down.position.y))
    var lastY = down.position.y
    while (true) {
        val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull { it.id == down.id }
        // Tracking ends when the tracked pointer is released or absent from the event.
        if (change == null || !change.pressed) return
        val y = change.position.y
        // Only changes in y trigger the callback; purely horizontal movement is ignored.
        if (y != lastY) { lastY = y; onSliderPosition.value?.invoke(sliderPosition(questionCount, currentQuestionIndex, progressTweenProgress, lastY)) }
        change.consume()
    }
}
