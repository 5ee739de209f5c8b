package app.nearby;

import C0.h0_2;

import app.profile2.Screen;

import number.F_2;

import t4.a_2;

/**
 * Each instance writes one fixed value, picked by actionId, into $state and returns F_2.a. The
 * value's type depends on the id (null, Boolean, 0 or 1, or a Screen), so the state passed in must
 * accept that type.
 */
public final class ResetStateAction implements a_2 {
    public final int actionId;
    public final h0_2 $state;

    public ResetStateAction(h0_2 mutableState, int i) {
        this.actionId = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.$state.setValue(null);
                return F_2.a;
            case 1:
                this.$state.setValue(null);
                return F_2.a;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return F_2.a;
            case 3:
                this.$state.setValue(Boolean.TRUE);
                return F_2.a;
            case 4:
                this.$state.setValue(null);
                return F_2.a;
            case 5:
                this.$state.setValue(0);
                return F_2.a;
            case 6:
                this.$state.setValue(1);
                return F_2.a;
            // Ids 7 and 18 flip the current value. They cast it to Boolean and unbox it, so they
            // throw if the state holds null or a non-Boolean.
            case 7:
                h0_2 mutableState = this.$state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return F_2.a;
            case 8:
                this.$state.setValue(Boolean.TRUE);
                return F_2.a;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                return F_2.a;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                return F_2.a;
            case 11:
                this.$state.setValue(null);
                return F_2.a;
            case 12:
                this.$state.setValue(null);
                return F_2.a;
            case 13:
                this.$state.setValue(null);
                return F_2.a;
            case 14:
                this.$state.setValue(Boolean.FALSE);
                return F_2.a;
            case 15:
                this.$state.setValue(Screen.Home);
                return F_2.a;
            case 16:
                this.$state.setValue(Screen.Home);
                return F_2.a;
            case 17:
                this.$state.setValue(Screen.Home);
                return F_2.a;
            case 18:
                h0_2 mutableState2 = this.$state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return F_2.a;
            case 19:
                this.$state.setValue(null);
                return F_2.a;
            case 20:
                this.$state.setValue(Screen.Home);
                return F_2.a;
            case 21:
                this.$state.setValue(null);
                return F_2.a;
            case 22:
                this.$state.setValue(Screen.Settings);
                return F_2.a;
            case 23:
                this.$state.setValue(Screen.Edit);
                return F_2.a;
            case 24:
                this.$state.setValue(Screen.Edit);
                return F_2.a;
            case 25:
                this.$state.setValue(Screen.Verification);
                return F_2.a;
            case 26:
                this.$state.setValue(Screen.Subscription);
                return F_2.a;
            case 27:
                this.$state.setValue(Screen.Home);
                return F_2.a;
            case 28:
                this.$state.setValue(Screen.Subscription);
                return F_2.a;
            // Any id outside 0 to 28, negative ones included, falls back to Screen.Home rather
            // than failing.
            default:
                this.$state.setValue(Screen.Home);
                return F_2.a;
        }
    }
}
