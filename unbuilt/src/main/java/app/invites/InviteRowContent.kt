package app.invites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ru.valrarel.app.core.network.api.EventCardDto

/**
 * Item content of an invite list: a selectable candidate chip toggling its id in [selected]
 * (kind 0), or an event card opening the invite (other kinds).
 */
class InviteRowContent(
    val items: List<*>,
    val selected: MutableState<Set<Long>>,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 requires InviteCandidate elements and other kinds require EventCardDto. A
                // mismatched element throws ClassCastException.
                val c = items[index] as InviteCandidate
                val isSelected = c.userId in selected.value
                // isSelected is captured at composition. A click removes a selected id and adds an
                // unselected one, and the Set keeps any id from appearing twice.
                SelectableChip(
                    label = c.name, photo = c.photo, selected = isSelected,
                    onClick = { selected.value = if (isSelected) selected.value - c.userId else selected.value + c.userId },
                )
            }
            else -> (items[index] as EventCardDto).let { dto ->
                showEventCard(dto, InviteItemCallback(2, dto, selected))
            }
        }
    }
}
