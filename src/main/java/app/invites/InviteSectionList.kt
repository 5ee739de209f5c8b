/*
 * Renders one part of an invite section chosen by kind, with the receiving layout scope passed in
 * untyped as o. Kind 0 draws every string of items as a rounded, translucent tag. Kinds 1 and 2
 * draw a count header whose number is items.size and never read the elements.
 */
package app.invites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events.screen.CardComposables.CountBadge
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

/**
 * Invite section content: tag chips in a flow row (kind 0) and the incoming (kind 1) /
 * outgoing (kind 2) count headers.
 */
class InviteSectionList(
    val items: List<*>,
    val kind: Int,
) {
    /**
     * The scope is untyped, so each kind casts it itself. A wrong scope type throws
     * ClassCastException.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(o: Any?) {
        when (kind) {
            // Each element of items must be a String or the cast inside Text throws; an empty list
            // draws nothing.
            0 -> (o as FlowRowScope).let { scope ->
                for (s in items) {
                    Text(
                        text = s as String,
                        modifier = Modifier.clip(RoundedCornerShape(20.dp))
                            .background(ColorTokens.neutral100.copy(alpha = 0.12f))
                            .padding(horizontal = 12.dp, vertical = 7.dp),
                        color = ColorTokens.neutral100, style = Typography.headline,
                    )
                }
            }
            1 -> (o as LazyItemScope).also { card ->
                CountBadge("Входящие", items.size, ColorTokens.neutral100)
            }
            // Unlike the incoming header, the outgoing one adds a 4 dp gap before its badge and
            // draws the count in black instead of neutral100.
            2 -> (o as LazyItemScope).also { card ->
                Spacer(Modifier.height(4.dp))
                CountBadge("Исходящие", items.size, ColorTokens.black)
            }
            else -> (o as FlowRowScope).let { scope ->
                items.forEach { _ ->
                    throw ClassCastException()
                }
            }
        }
    }
}
