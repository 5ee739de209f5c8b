/*
 * Continuation frame for DelayPolicyNode.awaitValue. It records the resumed result and re-enters
 * awaitValue on outer with a zero time, passing itself as the continuation.
 */
package app.throttle;

import app.coroutines2.c_2;

public final class DelayPolicyStateD extends c_2 {
    public long delay;
    public final DelayPolicyNode outer;
    public DelayPolicyNode owner;
    public Object result;
    public int label;

    /**
     * Only outer is set here; owner and delay start as null and zero.
     */
    public DelayPolicyStateD(DelayPolicyNode outer, c_2 $completion) {
        super($completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitValue(0L, this);
    }
}
