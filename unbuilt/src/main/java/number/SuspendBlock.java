/*
 * Continuation with an empty context that, when resumed, records the result and drops its
 * completion reference. The result, whether success or failure, is only stored and is never
 * rethrown here.
 */
package number;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SuspendBlock extends ContinuationBase implements Continuation {
    public Continuation completion;

    public t4.f_2 block;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.completion = null;
        this.result = obj;
    }
}
