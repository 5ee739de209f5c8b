/*
 * Coroutine body that clears a flag and a payload once the UI state holds a report toast. create
 * copies the three states into a new instance, and invoke runs that copy at once without
 * suspending.
 */
package app.feed;

public final class ResetFlagsAction extends m4.i_2 implements t4.e_2 {
    public final C0.h0_2 uiState;
    public final C0.h0_2 flagState;
    public final C0.h0_2 payloadState;

    public ResetFlagsAction(C0.h0_2 mutableState, C0.h0_2 mutableState2, C0.h0_2 mutableState3, k4.d_2 continuation) {
        super(2, continuation);
        this.uiState = mutableState;
        this.flagState = mutableState2;
        this.payloadState = mutableState3;
    }

    @Override
    public final k4.d_2 create(Object obj, k4.d_2 continuation) {
        return new ResetFlagsAction(this.uiState, this.flagState, this.payloadState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetFlagsAction resetFlagsAction = (ResetFlagsAction) create((E4.z_2) obj, (k4.d_2) obj2);
        number.F_2 unit = number.F_2.a;
        resetFlagsAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l4.a_2 coroutineSingletons = l4.a_2.COROUTINE_SUSPENDED;
        f1.c_2.V(obj);
        // Reads the current state on each run. When reportToast is set, the flag becomes false and
        // the payload null; otherwise nothing changes. Running it twice has no further effect.
        if (((FeedUiState) this.uiState.getValue()).reportToast != null) {
            this.flagState.setValue(Boolean.FALSE);
            this.payloadState.setValue(null);
        }
        return number.F_2.a;
    }
}
