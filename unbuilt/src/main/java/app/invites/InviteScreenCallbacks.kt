/*
 * A single Function1 whose behaviour is chosen by kind, sharing two states whose meaning depends
 * on that kind. For kind 0 they are the event list and the selection, for kind 2 the chosen event
 * and the navigation target, and for kind 3 the tariff list and the chosen id.
 */
package app.invites

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.di.EffectDisposer
import app.navigation.Screen
import app.superlike.SuperLikeState
import ru.valrarel.app.core.network.api.EventCardDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto
import ru.valrarel.app.core.network.model.TariffDto

/**
 * Invite-screen callbacks by [kind]: the event list with its header (0), the disposable-effect
 * cleanup (1), opening the company invite for an event (2), picking a tariff by index (3)
 * and showing super-like details (other kinds).
 */
class InviteScreenCallbacks(
    val eventState: MutableState<Any?>,
    val target: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val scope = o as LazyListScope
            // The header is added as its own item ahead of the rows and reads the same eventState,
            // so its event count follows the list.
            scope.item(content = composableLambdaInstance(-176525900, true, InviteStatusItem(eventState as MutableState<List<*>>, 1)))
            val value = eventState.value as List<*>
            val keySelector = E4.u_2(8)
            scope.items(
                value.size,
                { index: Int -> keySelector(value[index]) },
                IndexedKeyFunction(value, 1),
                composableLambdaInstance(-632812321, true, InviteRowContent(value, target as MutableState<Set<Long>>, 1)),
            )
            // Kind 0 returns Unit, but kind 1 returns the disposer it builds, so callers cannot
            // expect Unit from every kind.
            Unit
        }
        1 -> EffectDisposer(5, eventState, target)
        2 -> { eventState.value = o as EventCardDto; target.value = Screen.CompanyInvite }
        3 -> {
            // An index outside the list makes getOrNull return null, which leaves target
            // unchanged.
            val dto = (eventState.value as List<*>).getOrNull(o as Int) as TariffDto?
            if (dto != null) target.value = dto.id
            Unit
        }
        else -> {
            val details = o as SuperLikeDetailsDto
            eventState.value = false
            target.value = SuperLikeState(details)
        }
    }
}
