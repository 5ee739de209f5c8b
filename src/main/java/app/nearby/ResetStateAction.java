/*
 * A no-argument callback that writes one fixed value into a single MutableState, choosing the
 * value by actionId. The value can be null, true or false, the ints 0 or 1, a Screen constant, or
 * the negation of the current Boolean. Many ids share the same write. Any id not listed falls to
 * the default and sets Screen.Home.
 */
package app.nearby;

import androidx.compose.runtime.MutableState;

import app.profile2.Screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {
    /**
     * The value each case writes must suit the state it was built with, because the raw
     * MutableState checks no types here.
     */
    public final int actionId;
    public final MutableState $state;

    /**
     * The state comes first and the id second in this constructor.
     */
    public ResetStateAction(MutableState mutableState, int i) {
        this.actionId = i;
        this.$state = mutableState;
    }

    @Override
    public final Unit invoke() {
        // Each case returns at once, so exactly one write happens per call.
        switch (this.actionId) {
            case 0:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 and 6 store boxed Integers 0 and 1, so the state must accept Integer
                // values.
                this.$state.setValue(0);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(1);
                return Unit.INSTANCE;
            case 7:
                // A toggle that reads the current value and writes its negation, so true becomes
                // false. The cast throws if the value is null or not a Boolean.
                MutableState mutableState = this.$state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // Cases 15, 16, 17, 20 and 27 set Screen.Home, the same value the default writes.
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
            case 16:
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
            case 18:
                // Same toggle as case 7, with the same requirement that the state hold a non-null
                // Boolean.
                MutableState mutableState2 = this.$state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                // Cases 22 to 28 move to other screens: 23 and 24 both select Edit, and 26 and 28
                // both select Subscription.
                this.$state.setValue(Screen.Settings);
                return Unit.INSTANCE;
            case 23:
                this.$state.setValue(Screen.Edit);
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(Screen.Edit);
                return Unit.INSTANCE;
            case 25:
                this.$state.setValue(Screen.Verification);
                return Unit.INSTANCE;
            case 26:
                this.$state.setValue(Screen.Subscription);
                return Unit.INSTANCE;
            case 27:
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
            case 28:
                this.$state.setValue(Screen.Subscription);
                return Unit.INSTANCE;
            default:
                // Reached for any id not matched above, including negative values and values above
                // 28.
                this.$state.setValue(Screen.Home);
                return Unit.INSTANCE;
        }
    }
}
