/*
 * On each text layout, stores in offsetState the top padding that vertically centres the text
 * within containerHeight, unless show is false.
 */
package app.render

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class OffsetUpdater(
    private val show: Boolean,
    private val density: Density,
    private val containerHeight: Dp,
    private val textStyle: TextStyle,
    private val offsetState: MutableState<Dp>
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        if (!show) return

        val lineCount = result.lineCount
        val lineHeight = textStyle.lineHeight
        // Height is estimated as lineHeight times the line count, not read from the layout's
        // measured size.
        val measuredDp = with(density) { (lineHeight.toPx() * lineCount).toDp() }

        // A 100 dp container holding 3 lines of 20 dp gives 20, and text taller than the container
        // gives 0.
        val slack = (containerHeight - measuredDp) / 2
        val clipped = slack.coerceAtLeast(0.dp)

        offsetState.value = clipped
    }
}
