/*
 * Renders a single Text for a label, with its style, color and modifier picked by the integer kind
 * given at construction. The class is itself a composable function of one argument, which it
 * ignores, so an instance can go wherever a content lambda taking a scope is expected.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

// Label content for buttons (kinds 0 and 1) and list items (kinds 2 and 3).
internal class ButtonLabelContent(private val label: String, private val kind: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        // Any kind other than 0, 1 or 2 falls to the last branch, which draws the label full width
        // on a rounded, faintly tinted accent background.
        when(kind) {
             0 -> Text(text = label, style = Typography.emphasis)
            1 -> Text(text = label,style = Typography.headline, color = ColorTokens.background)
            2 -> Text(text = label, style = Typography.overline, color = ColorTokens.background)
            else -> Text(text = label, modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ColorTokens.accent.copy(alpha = 0.1f)).padding(12.dp), style = Typography.headline, color = ColorTokens.accent)
        }
    }

}
