/*
 * Wraps a callback that, when invoked, launches a coroutine on a captured CoroutineScope. The
 * coroutine receives an AppContainer, an EventCardDto, a boolean and twelve Compose MutableState
 * holders. The constructor only stores these values, and invoke picks one of two suspend functions
 * by variant. Because the MutableState objects are held by reference, the launched coroutine works
 * on the same state instances that the creator of this launcher holds.
 */
package app.invites;

import androidx.compose.runtime.MutableState;
import app.di.AppContainer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import ru.valrarel.app.core.network.api.EventCardDto;

/**
 * Variant 0 launches eventReaction («Не интересно»); any other value launches
 * respondToEventInvite («Пойду»). Both receive identical arguments.
 */
public final class EventCardLauncher implements Function0<Unit> {
    /**
     * Compared only against 0 in invoke, so negative values behave like 1.
     */
    public final int variant;
    public final AppContainer container;
    public final boolean flag;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    /**
     * Used twice: as the scope the coroutine is launched on, and as an argument handed to the
     * coroutine itself.
     */
    public final CoroutineScope scope;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final EventCardDto dto;

    /**
     * Parameter order differs from field order: scope comes first and variant last. mutableState
     * through mutableState12 land in state1 through state12 in sequence, so swapping two state
     * arguments silently swaps their roles in the coroutine.
     */
    public EventCardLauncher(CoroutineScope scope, AppContainer appContainer, EventCardDto eventCardDto, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, int i) {
        this.variant = i;
        this.scope = scope;
        this.container = appContainer;
        this.dto = eventCardDto;
        this.flag = z;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.state7 = mutableState7;
        this.state8 = mutableState8;
        this.state9 = mutableState9;
        this.state10 = mutableState10;
        this.state11 = mutableState11;
        this.state12 = mutableState12;
    }

    /**
     * Returns Unit as soon as launch has scheduled the coroutine and does not wait for it to
     * finish. EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own
     * context, and DEFAULT start schedules it at once.
     */
    @Override
    public final Unit invoke() {
        // Starts the coroutine for this variant on the captured scope.
        switch (this.variant) {
            case 0:
                // scope is passed again between state5 and state6, so the states must keep this
                // exact order to line up with the coroutine's parameters. Every invoke starts a
                // fresh coroutine.
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> EventReactionCoroutineKt.eventReaction(this.container, this.dto, this.flag, this.state1, this.state2, this.state3, this.state4, this.state5, this.scope, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, (Continuation) c));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> InviteResponseCoroutineKt.respondToEventInvite(this.container, this.dto, this.flag, this.state1, this.state2, this.state3, this.state4, this.state5, this.scope, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, (Continuation) c));
                return Unit.INSTANCE;
        }
    }
}
