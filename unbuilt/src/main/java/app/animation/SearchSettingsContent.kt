/*
 * Renders one of three screen pieces chosen by kind: a list of report reasons, a feed card, or the
 * search settings top bar. The data and extra arguments carry the inputs and callbacks each branch
 * needs, and each branch casts them to the types it expects. Passing other types for a kind makes
 * the cast fail during composition.
 */
package app.animation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.CardContentRenderer
import app.feed.FeedState
import app.feed.PlFeedTaps
import app.feed.PlFiltersState
import app.feed.FiltersTapsState
import app.reports.getReportReasons
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.TopBar

internal class SearchSettingsContent(
    private val kind: Int,
    private val data: Any,
    private val extra: Any
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val currentUserId = data as String
                val onResultClick: (String) -> Unit = extra as (String) -> Unit
                Column(modifier = Modifier) {
                    getReportReasons(currentUserId).forEach { (reason, label) ->
                        val onClick = remember(onResultClick, reason) { { onResultClick(reason) } }
                        Text(text = label, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
                            style = Typography.emphasis, color = ColorTokens.black)
                    }
                }
            }
            1 -> {
                val state = data as FeedState
                val taps = extra as PlFeedTaps
                // Only the card, its vertical content offset and the note tap are passed on. No
                // other tap from taps is used here.
                CardContentRenderer.renderCard(state.card, state.contentY, onNote = taps.onNote)
            }
            else -> {
                val state = data as PlFiltersState
                val taps = extra as FiltersTapsState
                // The done action is highlighted and clickable only when there are changes
                TopBar(
                    iconRes = 2131230926,
                    modifier = Modifier.offset(y = (54 - if (state.offsetDisabled) 0 else state.topOffset).dp),
                    actionText = "Готово",
                    actionColor = if (state.hasChanges) ColorTokens.accent else ColorTokens.highlight,
                    onIconClick = taps.onBack,
                    title = "Настройки поиска",
                    onActionClick = if (state.hasChanges) taps.onDone else null
                )
            }
        }
    }
}
