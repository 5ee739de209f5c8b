/*
 * A coroutine body that reports whether the screen has left its resting state. It reads four
 * MutableStates and passes one Boolean to onResult. invoke builds a fresh copy through create and
 * runs invokeSuspend once. invokeSuspend returns without suspending, after throwOnFailure has
 * rethrown any failed result it was resumed with.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState screen;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState result;
    public final Function1 onResult;

    public ScreenSuspendLambda(Function1 onResult, MutableState screen, MutableState loading, MutableState error, MutableState result, Continuation completion) {
        super(2, completion);
        this.onResult = onResult;
        this.screen = screen;
        this.loading = loading;
        this.error = error;
        this.result = result;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The copy receives the same five references, so every instance made through create reads
        // and reports on the same shared states.
        MutableState earlyError = error;
        MutableState earlyResult = result;
        return new ScreenSuspendLambda(onResult, screen, loading, earlyError, earlyResult, completion);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ScreenSuspendLambda lambda = (ScreenSuspendLambda) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // True when the screen is not Home, loading is true, error holds a string, or result holds
        // an integer. The checks short-circuit left to right. For example, Home with loading
        // false, error null and result 3 gives true. A null loading value throws
        // NullPointerException when unboxed.
        Boolean hasChanges = (Screen) 
                screen.getValue() != Screen.Home 
                || (Boolean) loading.getValue()
                || (String) error.getValue() != null 
                || (Integer) 
                result.getValue() != null;
        onResult.invoke(hasChanges);
        return Unit.INSTANCE;
    }
}
