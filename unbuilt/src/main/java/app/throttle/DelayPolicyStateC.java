/*
 * Continuation frame for DelayPolicyNode.pollStatus. It records the resumed result and re-enters
 * pollStatus on outer with zero times, passing itself as the continuation.
 */
package app.throttle;

import app.coroutines2.c_2;

public final class DelayPolicyStateC extends c_2 {
    public long endTime;
    public final DelayPolicyNode outer;
    public DelayPolicyNode owner;
    public Object result;
    public long startTime;
    public int label;

    /**
     * Only outer is set here; owner, startTime and endTime start as null and zero.
     */
    public DelayPolicyStateC(DelayPolicyNode outer, c_2 $completion) {
        super($completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.outer.pollStatus(0L, 0L, this);
    }
}
