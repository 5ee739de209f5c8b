/*
 * Coroutine body that runs a callback once and then clears the applied flag in the view model's
 * MutableStateFlow, but only when the given filters state reports applied. The clear is a
 * compare-and-set loop over a copy of FiltersUiState that changes only the applied field, so a
 * concurrent write to the flow between read and swap causes a retry rather than being overwritten.
 * The body has no suspension point, so it finishes in a single step.
 */
package app.feed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class StateRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Invoked once per run, and only while the observed state says filters were applied.
     */
    public final Function0 action;
    public final MatchingViewModel model;
    public final MutableState state;

    /**
     * The arity 2 given to the base matches the two arguments, scope and continuation, that invoke
     * receives.
     */
    public StateRefreshCoroutine(Function0 action, MatchingViewModel model, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateRefreshCoroutine(this.action, this.model, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // invoke runs the body synchronously on the new instance and always returns Unit,
        // discarding invokeSuspend's result, which is Unit on every path shown.
        StateRefreshCoroutine coroutine = (StateRefreshCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        // The check reads the Compose state, while the clear below reads the flow. If the flow's
        // value is already not applied, the loop writes that same object back.
        if (((FiltersUiState) this.state.getValue()).getApplied()) {
            this.action.invoke();
            MatchingViewModel mat = this.model;
            MutableStateFlow flow;
            Object value;
            FiltersUiState filter;
            // Clear the "applied" flag, retrying until the state is swapped atomically
            do {
                flow = mat.getMutableState();
                value = flow.getValue();
                filter = (FiltersUiState) value;
                // Example: applied true becomes a copy with applied false and every other field
                // equal. If another writer already cleared it, filter stays the original object
                // and compareAndSet just confirms it.
                if (filter.getApplied()) {
                    filter = filter.copy(filter.isLoading(), filter.isApplying(), filter.getError(), filter.getAgeMin(), filter.getAgeMax(), filter.getAgeExpand(), filter.getHeightMin(), filter.getHeightMax(), filter.getRadiusKm(), filter.getRadiusExpand(), filter.getLocationLabel(), filter.getCommunities(), filter.getFiltersChanged(), false, filter.getOriginal());
                }
            } while (!flow.compareAndSet(value, filter));
        }
        return Unit.INSTANCE;
    }
}
