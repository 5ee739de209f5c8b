/*
 * Continuation carrying an explicit coroutine context whose body rethrows a failed result and
 * otherwise returns the resumed value unchanged to its completion.
 */
package app.coroutines;

import app.input.AppScreens;
import app.coroutines2.ContinuationImpl;
import coroutinecontext.Continuation;
import coroutinecontext.CoroutineContext;

public final class ContextResumeContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        AppScreens.throwIfFailure(result);
        return result;
    }

    public ContextResumeContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
