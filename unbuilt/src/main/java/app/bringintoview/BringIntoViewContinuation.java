/*
 * Continuation that lets BringIntoViewStep.run suspend and resume, with its public fields holding
 * run's state between suspensions.
 */
package app.bringintoview;

import geometry.Bounds;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BringIntoViewContinuation extends ContinuationImpl {
    public Bounds rect;
    public Object[] iter;
    public int iterations;
    public int index;
    public Object result;
    public int label;
    public final BringIntoViewStep this$0;

    public BringIntoViewContinuation(BringIntoViewStep bringIntoViewModifierNode, ContinuationImpl completion) {
        super(completion);
        this.this$0 = bringIntoViewModifierNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so run, called with null and this
        // continuation, can tell it from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
