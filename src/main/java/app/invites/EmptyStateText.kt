/*
 * Maps an integer kind to one empty-state composable; the companion holds three shared instances,
 * and calling an instance during composition draws the matching caption.
 */
package app.invites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.events.screen.CardComposables.DrawCaption
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Empty-state caption: "Пока никто не звал" (called) / "Ещё не отправляли" (sent), or a 16 dp spacer. */
class EmptyStateText(val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, such as SPACER's 2, falls through to the 16 dp spacer
        // instead of failing.
        when (kind) {
            0 -> DrawCaption("Пока никто не звал")
            1 -> DrawCaption("Ещё не отправляли")
            else -> Spacer(Modifier.height(16.dp))
        }
    }
    companion object {
        @JvmField
        val NO_ONE_CALLED = EmptyStateText(0)
        @JvmField
        val NOT_SENT = EmptyStateText(1)
        @JvmField
        val SPACER = EmptyStateText(2)
    }
}
