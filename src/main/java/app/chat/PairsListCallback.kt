/*
 * Chooses one of three behaviours by kind. Kind 0 turns drag deltas into a slot offset and a
 * selected pair index, kind 1 fills a LazyListScope with two invite sections, and any other value
 * handles a tap on an invite. Each branch reads the four untyped fields as different types, so
 * each caller must pass exactly the types that branch casts to. The secondary constructor fixes
 * kind 2 and maps its state arguments onto the fields the tap branch reads.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.events.screen.CardComposables.DrawCaption as InvitesNotice
import app.input.updateBoolState as setDialogVisible
import app.invites.EmptyStateText.Companion.NOT_SENT as SecondaryInvitesEmpty
import app.invites.EmptyStateText.Companion.NO_ONE_CALLED as PrimaryInvitesEmpty
import app.invites.EmptyStateText.Companion.SPACER as InvitesListFooter
import app.invites.InviteItemRenderer
import app.invites.InviteSectionList
import ru.valrarel.app.core.network.api.CompanyInviteItemDto
import ru.valrarel.app.core.network.api.EventCardDto

@Suppress("UNCHECKED_CAST")
internal class PairsListCallback(
    private val invites: Any?,
    private val selectedPair: Any?,
    private val inviteEvents: Any?,
    private val pendingInvites: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The argument order differs from the primary constructor: inviteEvents holds the invite list,
     * pendingInvites the dialog flag, invites the id holder and selectedPair the opened event.
     */
    constructor(
        inviteEvents: MutableState<*>,
        pendingInvites: MutableState<*>,
        invites: MutableState<*>,
        selectedPair: MutableState<*>,
    ) : this(invites, selectedPair, inviteEvents, pendingInvites, 2)

    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val deltaValue = p1 as Float
                val offset = this.inviteEvents as MutableState<Float>
                val index = this.pendingInvites as MutableState<Int>
                offset.value = offset.value + deltaValue
                // One slot width in pixels, converted with the Density held in invites; the offset
                // is kept in the same unit.
                val maxOffset = with(this.invites as Density) { PairSlotWidth.toPx() }
                // Move the selection once the drag passes half a slot in either direction
                while (offset.value > maxOffset / 2 && index.value > 0) {
                    index.value = index.value - 1
                    offset.value = offset.value - maxOffset
                }
                // This is the mirror loop toward later pairs and stops at newPairs.lastIndex. With
                // a 100 px slot, an offset of -130 at index 1 becomes index 2 with an offset of
                // -30.
                while (offset.value < -maxOffset / 2 &&
                    index.value < (this.selectedPair as ChatsTabState).newPairs.lastIndex
                ) {
                    index.value = index.value + 1
                    offset.value = offset.value + maxOffset
                }
            }
            1 -> {
                val scope = p1 as LazyListScope
                // The notice row is added only when a non-null string was passed.
                val notice = this.invites as String?
                if (notice != null) {
                    scope.item { InvitesNotice(notice) }
                }
                val onInviteClick = this.pendingInvites as (CompanyInviteItemDto) -> Unit
                val primaryInvites = this.selectedPair as List<CompanyInviteItemDto>
                // Each section emits a header, then either one empty-state item or one item per
                // invite; this first section uses renderer variant 0.
                scope.item { InviteSectionList(primaryInvites, 1)(this) }
                if (primaryInvites.isEmpty()) {
                    scope.item { PrimaryInvitesEmpty() }
                } else {
                    // The key is inviteId, or the DTO's hashCode when the id is null.
                    scope.items(primaryInvites.size, key = { primaryInvites[it].inviteId ?: primaryInvites[it].hashCode() }) { index ->
                        InviteItemRenderer(primaryInvites, onInviteClick, 0).render(this, index)
                    }
                }
                val secondaryInvites = this.inviteEvents as List<CompanyInviteItemDto>
                scope.item { InviteSectionList(secondaryInvites, 2)(this) }
                if (secondaryInvites.isEmpty()) {
                    scope.item { SecondaryInvitesEmpty() }
                } else {
                    scope.items(secondaryInvites.size, key = { secondaryInvites[it].inviteId ?: secondaryInvites[it].hashCode() }) { index ->
                        InviteItemRenderer(secondaryInvites, onInviteClick, 1).render(this, index)
                    }
                }
                scope.item { InvitesListFooter() }
            }
            else -> {
                val invite = p1 as CompanyInviteItemDto
                val event: EventCardDto? = invite.event
                // Tapping an invite that has no event changes no state.
                if (event != null) {
                    val currentInvites = (this.inviteEvents as MutableState<List<CompanyInviteItemDto>>).value
                    val inviteId = invite.inviteId
                    // An invite counts as listed only when some entry has the same non-null id, so
                    // an invite with a null id is never listed.
                    val isListed = currentInvites.any { it.inviteId != null && it.inviteId == inviteId }
                    val status = invite.myResponse
                    // For example, a listed invite whose myResponse is null or any value other
                    // than these two gives true; "accepted", "declined" or an unlisted invite
                    // gives false.
                    val isOwnerPending = isListed &&
                        status != "accepted" &&
                        status != "declined"
                    // The dialog flag follows isOwnerPending. The id state keeps inviteId only for
                    // a listed invite that has no response yet and is cleared in every other case;
                    // the event state is set last.
                    setDialogVisible(this.pendingInvites as MutableState<Boolean>, isOwnerPending)
                    (this.invites as MutableState<String?>).value =
                        if (!isListed || status != null) null else inviteId
                    (this.selectedPair as MutableState<EventCardDto?>).value = event
                }
            }
        }
    }
}
