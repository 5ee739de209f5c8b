package app.chat;

import app.invites.InviteTab;
import number.Unit;

/**
 * Action that writes one fixed value into a single state, with the variant picking the value. Most
 * variants clear a Boolean flag, some set it, some write null, and one selects a tab.
 */
public final class ResetFlagLambda implements functions.Action {
    public final int variant;
    public final runtime.MutableState state;

    /**
     * The state must hold the type its variant writes. Variants 12 and 13 also read the current
     * value back as a Boolean.
     */
    public ResetFlagLambda(runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 8:
                // Variants 8, 9, 16, 18, 19, 22 and the default all write null, so anything
                // reading those states must accept null.
                this.state.setValue((Object) null);
                return Unit.a;
            case 9:
                this.state.setValue((Object) null);
                return Unit.a;
            case 10:
                // Variant 10 stores the catalog tab instead of a flag.
                this.state.setValue(InviteTab.Catalog);
                return Unit.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 12:
                // Variants 12 and 13 toggle the value instead of setting it. The current value is
                // cast and unboxed, so a null or non-Boolean value throws here.
                runtime.MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.a;
            case 13:
                runtime.MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.a;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 16:
                this.state.setValue((Object) null);
                return Unit.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 18:
                this.state.setValue((Object) null);
                return Unit.a;
            case 19:
                this.state.setValue((Object) null);
                return Unit.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 22:
                this.state.setValue((Object) null);
                return Unit.a;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            // Any variant above 28 or below 0 nulls the state.
            default:
                this.state.setValue((Object) null);
                return Unit.a;
        }
    }
}
