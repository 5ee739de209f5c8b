/*
 * A composable wrapper that draws a placeholder when the text is empty, with its label and color
 * chosen by isActive (highlight when active, warning otherwise), and then always draws the inner
 * content.
 */
package app.render

import androidx.compose.runtime.Composable
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText

class ButtonLabelContent(
    private val text: String,
    private val isActive: Boolean,
    private val activeText: String,
    private val inactiveText: String,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        // Placeholder while the field is empty
        if (text.isEmpty()) {
            val label = if (isActive) activeText else inactiveText
            val color = if (isActive) ColorTokens.highlight else ColorTokens.warning
            drawMultilineText(label, Typography.variable, color, 20)
        }
        inner()
    }
}
