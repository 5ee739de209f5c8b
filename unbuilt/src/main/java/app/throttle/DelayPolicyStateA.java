/*
 * Continuation frame for RetryPolicy.pollStatus. On resumption it saves the result and calls
 * pollStatus again with zero times and itself as the continuation.
 */
package app.throttle;

import app.coroutines2.c_2;

public final class DelayPolicyStateA extends c_2 {
    public int label;
    public final RetryPolicy owner;
    public Object result;

    public DelayPolicyStateA(RetryPolicy owner, c_2 $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pollStatus(0L, 0L, this);
    }
}
