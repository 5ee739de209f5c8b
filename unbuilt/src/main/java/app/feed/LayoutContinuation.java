/*
 * Continuation object for EventCardsKt.animateSwipe, with fields that carry values, result and
 * label across a suspension.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
    public Object state;
    public C0.e0_2 stateHolder;
    public float offset;
    public boolean enabled;
    public Object result;
    public int label;

    public LayoutContinuation(final Continuation continuation) {
        super((Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters animateSwipe with this object.
        this.label |= Integer.MIN_VALUE;
        return EventCardsKt.animateSwipe(null, null, 0.0f, false, this);
    }
}
