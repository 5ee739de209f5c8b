package app.feed;

import app.input.AppScreens;

public final class StateRefreshCoroutine extends m4.i_2 implements t4.e_2 {

    public final t4.a_2 action;
    public final MatchingViewModel model;
    public final C0.h0_2 state;

    public StateRefreshCoroutine(t4.a_2 action, MatchingViewModel model, C0.h0_2 state, k4.d_2 continuation) {
        super(2, continuation);
        this.action = action;
        this.model = model;
        this.state = state;
    }

    @Override
    public final k4.d_2 create(Object value, k4.d_2 continuation) {
        return new StateRefreshCoroutine(this.action, this.model, this.state, continuation);
    }

    /**
     * A fresh instance is built through create and its body is run directly. The fixed result
     * value is returned rather than what invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        StateRefreshCoroutine coroutine = (StateRefreshCoroutine) create((E4.z_2) scopeArg, (k4.d_2) continuationArg);
        number.F_2 unit = number.F_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l4.a_2 coroutineSuspended = l4.a_2.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any state is read.
        AppScreens.throwIfFailure(result);
        // Nothing happens unless the state holder already shows applied. action runs before the
        // flag is cleared, never after.
        if (((FiltersUiState) this.state.getValue()).applied) {
            this.action.invoke();
            MatchingViewModel mat = this.model;
            H4.I_2 flow;
            Object value;
            FiltersUiState filter;
            // Clear the "applied" flag, retrying until the state is swapped atomically
            do {
                flow = mat.mutableState;
                value = flow.getValue();
                filter = (FiltersUiState) value;
                // The flow value is checked again because it may differ from the state holder. If
                // applied is already false, the unchanged value is offered back to flow.f.
                if (filter.applied) {
                    filter = FiltersUiState.copy(filter, false, false, null, 0.0f, 0.0f, false, 0.0f, 0.0f, 0.0f, false, null, null, false, false, null, 24575);
                }
            } while (!flow.f(value, filter));
        }
        return number.F_2.a;
    }
}
