/*
 * Wraps widthOf as a (String, TextStyle) -> Dp function, binding a fixed density and text measurer
 * so callers pass only text and style.
 */
package app.chat

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class TextWidthMeasurer(
    private val density: Density,
    private val horizontalPadding: TextMeasurer,
    private val kind: Int,
) : (String, TextStyle) -> Dp {
    override fun invoke(text: String, style: TextStyle): Dp {
        return widthOf(density, text, horizontalPadding, style)
    }
}
