package app.invites;

import C0.h0_2;
import E4.C_2;
import J4.c_2;
import app.di.AppContainer;
import number.F_2;
import ru.valrarel.app.core.network.api.EventCardDto;
import t4.a_2;

/**
 * Variant 0 launches EventReactionCoroutine; any other value launches
 * SecondaryEventReactionCoroutine. Both receive identical arguments.
 */
public final class EventCardLauncher implements a_2 {
    public final int variant;
    public final AppContainer container;
    public final boolean flag;
    public final h0_2 state8;
    public final h0_2 state9;
    public final h0_2 state10;
    public final h0_2 state11;
    public final h0_2 state12;
    public final c_2 scope;
    public final h0_2 state1;
    public final h0_2 state2;
    public final h0_2 state3;
    public final h0_2 state4;
    public final h0_2 state5;
    public final h0_2 state6;
    public final h0_2 state7;
    public final EventCardDto dto;

    /**
     * States are stored by position: mutableState through mutableState12 map to state1 through
     * state12.
     */
    public EventCardLauncher(c_2 scope, AppContainer appContainer, EventCardDto eventCardDto, boolean z, h0_2 mutableState, h0_2 mutableState2, h0_2 mutableState3, h0_2 mutableState4, h0_2 mutableState5, h0_2 mutableState6, h0_2 mutableState7, h0_2 mutableState8, h0_2 mutableState9, h0_2 mutableState10, h0_2 mutableState11, h0_2 mutableState12, int i) {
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

    @Override
    public final Object invoke() {
        // Starts the coroutine for this variant on the captured scope.
        switch (this.variant) {
            case 0:
                // scope is passed again between state5 and state6, so the states must keep this
                // exact order to line up with the coroutine constructor. Every invoke builds a
                // fresh coroutine object.
                C_2.t(this.scope, null, null, new EventReactionCoroutine(this.container, this.dto, this.flag, this.state1, this.state2, this.state3, this.state4, this.state5, this.scope, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, null), 3);
                return F_2.a;
            default:
                C_2.t(this.scope, null, null, new SecondaryEventReactionCoroutine(this.container, this.dto, this.flag, this.state1, this.state2, this.state3, this.state4, this.state5, this.scope, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, null), 3);
                return F_2.a;
        }
    }
}
