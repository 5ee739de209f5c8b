/*
 * Defers one of two actions until invoke. Modes 0 and 1 pass a CompanyInviteItemDto to a
 * Function1, and any other mode writes an EventCardDto into a MutableState. The two Object fields
 * change meaning with the mode, so the constructor arguments must match it or the casts in invoke
 * throw ClassCastException.
 */
package app.invites;

import androidx.compose.runtime.MutableState;

import ru.valrarel.app.core.network.api.CompanyInviteItemDto;
import ru.valrarel.app.core.network.api.EventCardDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InviteItemCallback implements Function0<Unit> {
    public final int switching_field;

    /**
     * Holds the Function1 in modes 0 and 1 and the EventCardDto in every other mode.
     */
    public final Object lambdaProvider;

    /**
     * Holds the CompanyInviteItemDto in modes 0 and 1 and the target MutableState in every other
     * mode.
     */
    public final Object service;

    public InviteItemCallback(int type, Object params, Object callback) {
        this.switching_field = type;
        this.lambdaProvider = params;
        this.service = callback;
    }

    @Override public final Unit invoke() {
        switch (switching_field) {
            case 0: {
                Function1 function1 = (Function1) lambdaProvider;
                CompanyInviteItemDto preview = (CompanyInviteItemDto) service;
                function1.invoke(preview);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = (Function1) lambdaProvider;
                CompanyInviteItemDto preview = (CompanyInviteItemDto) service;
                function1.invoke(preview);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1, e.g. 2, takes this branch and only sets the state.
            default: {
                EventCardDto a = (EventCardDto) lambdaProvider;
                MutableState<EventCardDto> c = (MutableState<EventCardDto>) service;
                c.setValue(a);
                return Unit.INSTANCE;
            }
        }
    }
}
