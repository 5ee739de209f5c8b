/*
 * Coroutine body that requests focus from the captured FocusRequester when the captured flag is
 * true, and otherwise does nothing. invoke builds a fresh copy bound to the given continuation
 * through create, then runs that copy's invokeSuspend at once. The body never suspends, so it
 * finishes within that single call.
 */
package app.render;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitWhenEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final FocusRequester callback;

    public SubmitWhenEnabled(boolean enabled, FocusRequester callback, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SubmitWhenEnabled(this.enabled, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SubmitWhenEnabled submitWhenEnabled = (SubmitWhenEnabled) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        // Nothing in the body suspends, so Unit is returned straight away rather than any
        // suspension marker.
        submitWhenEnabled.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any focus request is made.
        ResultKt.throwOnFailure(result);
        if (this.enabled) {
            this.callback.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
