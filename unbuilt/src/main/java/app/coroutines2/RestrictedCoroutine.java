/*
 * A continuation base for restricted-suspension coroutines. The constructor rejects a completion
 * carrying any context other than EmptyCoroutineContext, and getContext reports that empty
 * context.
 */
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends BaseContinuation {

    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion is accepted; otherwise the context must be the EmptyCoroutineContext
        // singleton, compared by reference.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
