/*
 * Coroutine body that calls requestFocus on the captured FocusRequesterHolder only when the
 * captured flag is true. invoke clones the lambda through create with the given continuation and
 * runs invokeSuspend on the clone directly.
 */
package app.render;

public final class ClearWhenEnabled extends app.coroutines2.SuspendLambda implements app.functions.Function2 {
    public final boolean enabled;
    public final app.focus.FocusRequesterHolder callback;

    public ClearWhenEnabled(boolean enabled, app.focus.FocusRequesterHolder callback, coroutinecontext.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final coroutinecontext.Continuation create(Object value, coroutinecontext.Continuation continuation) {
        return new ClearWhenEnabled(this.enabled, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearWhenEnabled clearWhenEnabled = (ClearWhenEnabled) this.create((app.coroutines.context.CoroutineScope) p1, (coroutinecontext.Continuation) p2);
        number.Unit result = number.Unit.INSTANCE;
        // The body has no suspension point, so invoke hands back Unit itself instead of a
        // suspension marker.
        clearWhenEnabled.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.coroutines.CoroutineSingletons coroutineSingletons = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before focus is touched.
        app.input.AppScreens.throwIfFailure(result);
        if (this.enabled) {
            this.callback.requestFocus();
        }
        return number.Unit.INSTANCE;
    }
}
