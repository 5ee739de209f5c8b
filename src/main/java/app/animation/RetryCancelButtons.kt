/*
 * Two shared row-scope composables render the retry and cancel button labels, chosen by kind. Any
 * kind other than 0 shows the cancel text in the accent color.
 */
package app.animation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ColorTokens
import app.theme.Typography

class RetryCancelButtons(
    private val kind: Int
) : @Composable (RowScope) -> Unit {
    companion object {
        val RetryButton = RetryCancelButtons(0)
        val CancelButton = RetryCancelButtons(1)
    }
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> Text(text = "Повторить", style = Typography.emphasis)
            else -> Text(text = "Отмена", style = Typography.headline, color = ColorTokens.accent)
        }
    }
}
