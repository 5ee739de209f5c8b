/*
 * Continuation that rethrows a failed result and otherwise returns the resumed value unchanged.
 * Unlike the context variant, it is built from a completion alone.
 */
package app.coroutines;

import app.input.AppScreens;
import app.coroutines2.RestrictedCoroutine;
import coroutinecontext.Continuation;

public final class ResumeContinuation extends RestrictedCoroutine {
    @Override
    public final Object invokeSuspend(Object result) {
        AppScreens.throwIfFailure(result);
        return result;
    }

    public ResumeContinuation(Continuation completion) {
        super(completion);
    }
}
