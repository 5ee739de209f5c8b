/*
 * Draws one of three invite-section headers from the list held in state, choosing the layout by
 * variant. Each variant reads state.value during composition, so putting a new list in the state
 * redraws the header with the new size. Variant 0 is a prefixed count, variant 1 a count with a
 * Russian plural noun, and any other variant a row with a hint and an optional badge.
 */
package app.invites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

/**
 * Заголовок секции приглашений (3 варианта): «Из чатов и симпатий · N»,
 * «N событий» с согласованием по числу, «Пока никого» / «Тапни, чтобы открыть» со счётчиком.
 */
class InviteStatusItem(
    val state: MutableState<List<*>>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            // countTitle puts the size after the prefix, so three items read as the prefix
            // followed by 3.
            0 -> Text(
                countTitle(state.value.size, "Из чатов и симпатий · "),
                color = ColorTokens.info,
                style = Typography.overline,
            )
            1 -> {
                val size = state.value.size
                // Russian plural: 1 событие, 2–4 события, otherwise событий (11–14 always событий)
                val mod10 = size % 10
                // Worked examples: 21 gives mod10 1 and a remainder of 21 mod 100, so событие; 11
                // fails the mod-100 check and 12 falls past the second test, so both become
                // событий; 0 also ends in событий.
                val word = if (mod10 == 1 && size % 100 != 11) {
                    "событие"
                } else if (mod10 in 2..4 && size % 100 !in 12..14) {
                    "события"
                } else {
                    "событий"
                }
                Text(
                    "$size $word",
                    color = ColorTokens.info,
                    style = Typography.overline,
                )
            }
            else -> Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    if (state.value.isEmpty()) "Пока никого" else "Тапни, чтобы открыть",
                    color = ColorTokens.black, style = Typography.emphasis,
                )
                // The badge appears only for a non-empty list, so an empty one shows the hint
                // alone at the start of the row.
                if (state.value.isNotEmpty()) {
                    Text(
                        text = state.value.size.toString(),
                        modifier = Modifier.clip(RoundedCornerShape(10.dp))
                            .background(ColorTokens.neutral100.copy(alpha = 0.12f))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = ColorTokens.neutral100, style = Typography.overline,
                    )
                }
            }
        }
    }
}

/** A section title: [prefix] followed by the [count]. */
private fun countTitle(count: Int, prefix: String) = prefix + count
