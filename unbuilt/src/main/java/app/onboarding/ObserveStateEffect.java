/*
 * Coroutine block that passes the event view model, the app container and five Compose states to
 * relaunchJob, with null as the final argument. It does not suspend on its own and returns Unit
 * right after that call.
 */
package app.onboarding;

import app.compose.MutableState;
import app.coroutines.CoroutineSingletons;
import app.coroutines.context.CoroutineScope;
import app.coroutines2.SuspendLambda;
import app.di.AppContainer;
import app.events.EventViewModel;
import app.functions.Function2;
import app.input.AppScreens;
import app.onboarding2.ComposeComponentsKt;
import coroutinecontext.Continuation;
import number.Unit;

public final class ObserveStateEffect extends SuspendLambda implements Function2 {
    public final EventViewModel scope;
    public final MutableState flowState;
    public final AppContainer container;
    public final MutableState labelState;
    public final MutableState timeState;
    public final MutableState progressState;
    public final MutableState errorState;

    public ObserveStateEffect(EventViewModel scope, MutableState flowState, AppContainer container, MutableState labelState, MutableState timeState, MutableState progressState, MutableState errorState, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.flowState = flowState;
        this.container = container;
        this.labelState = labelState;
        this.timeState = timeState;
        this.progressState = progressState;
        this.errorState = errorState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EventViewModel scope1 = scope;
        AppContainer container1 = container;
        MutableState labelState1 = labelState;
        MutableState timeState1 = timeState;
        // Copies every captured field into the new instance, including the states not held in
        // locals. Each launch therefore works with the same view model, container and state
        // objects.
        return new ObserveStateEffect(scope1, flowState, container1, labelState1, timeState1, progressState, errorState, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call builds a new instance on the given continuation and runs its body at once. The
        // scope argument is cast but not otherwise used.
        ObserveStateEffect effect = (ObserveStateEffect) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result rethrows here, before relaunchJob runs.
        AppScreens.throwIfFailure(result);
        EventViewModel scope1 = scope;
        AppContainer container1 = container;
        MutableState errorState1 = errorState;
        // relaunchJob receives the states in the order flow, label, time, progress, error. Any
        // exception it throws propagates out of invokeSuspend.
        ComposeComponentsKt.relaunchJob(scope1, flowState, container1, labelState, timeState, progressState, errorState1, null);
        return Unit.INSTANCE;
    }
}
