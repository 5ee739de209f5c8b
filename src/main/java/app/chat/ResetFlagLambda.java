/*
 * Gives many callers one no-argument callback type that writes a fixed value into a single
 * MutableState, chosen by variant. The value written is false, true, null, InviteTab.Catalog, or
 * the negation of the current value. Each call makes only that one write and has no other side
 * effect.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.invites.InviteTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagLambda implements Function0<Unit> {
    /**
     * Values 0 to 28 each have their own case. Any other value, including negative ones, falls to
     * default and writes null.
     */
    public final int variant;
    public final MutableState state;

    /**
     * The variant must match the state's type: Boolean cases need a state holding a Boolean, case
     * 10 needs one holding an InviteTab, and null cases need a nullable state.
     */
    public ResetFlagLambda(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0, 1, 2, 3, 5, 6, 11, 17, 20, 21, 24 and 27 all write false.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Variants 4, 7, 14, 15, 23, 25, 26 and 28 all write true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                // Variants 8, 9, 16, 18, 19 and 22 write null, the same as the default branch.
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 10:
                // Variant 10 is the only one that writes a non-Boolean value.
                this.state.setValue(InviteTab.Catalog);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                MutableState mutableState = this.state;
                // Reads and then writes, so true becomes false and false becomes true. A null or
                // non-Boolean current value throws here instead of toggling.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState2 = this.state;
                // The same toggle as variant 12, with the same requirement that the state already
                // hold a Boolean.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
        }
    }
}
