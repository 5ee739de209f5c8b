package app.invites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.events.screen.CardComposables.showEventCard
import app.ui.components.SelectableChip
import ru.valrarel.app.core.network.api.EventCardDto

/**
 * Item content of an invite list: a selectable candidate chip toggling its id in [selected]
 * (kind 0), or an event card opening the invite (other kinds).
 */
class InviteRowContent(
    val items: List<*>,
    val selected: MutableState<Set<String>>,
    val kind: Int,
) {
    @Composable
    operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                // Kind 0 requires InviteCandidate elements and other kinds require EventCardDto. A
                // mismatched element throws ClassCastException.
                val c = items[index] as InviteCandidate
                val isSelected = c.userId in selected.value
                // isSelected is captured at composition. A click removes a selected id and adds an
                // unselected one, and the Set keeps any id from appearing twice.
                SelectableChip(
                    option = c.name.orEmpty(), imageUrl = c.photo.orEmpty(), isSelected = isSelected,
                    onSelectionChange = { selected.value = if (isSelected) selected.value - c.userId else selected.value + c.userId },
                )
            }
            else -> (items[index] as EventCardDto).let { dto ->
                showEventCard(dto, InviteItemCallback(2, dto, selected))
            }
        }
    }
}
