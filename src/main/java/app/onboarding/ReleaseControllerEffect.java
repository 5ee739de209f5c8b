/*
 * One-shot coroutine block that calls chooseOccupation on the given view model and completes
 * without suspending.
 */
package app.onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReleaseControllerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel controller;

    public ReleaseControllerEffect(OnboardingViewModel controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReleaseControllerEffect(controller, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each invocation creates a new instance tied to the given continuation and runs the body
        // right away. The call therefore happens once per launch of this block.
        ReleaseControllerEffect effect = (ReleaseControllerEffect) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed to resume is rethrown here, before the view model is touched.
        ResultKt.throwOnFailure(result);
        // Any exception from chooseOccupation propagates out of invokeSuspend to whoever invoked
        // or resumed this block.
        controller.chooseOccupation();
        return Unit.INSTANCE;
    }
}
