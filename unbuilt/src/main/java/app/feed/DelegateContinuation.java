/*
 * Continuation object that lets MatchingFeedViewModel.loadUsers suspend and resume, keeping the
 * view model in this$0 and the progress in label and result.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public final MatchingFeedViewModel this$0;
    public int label;
    public MatchingFeedViewModel viewModel;
    public Object result;

    public DelegateContinuation(final MatchingFeedViewModel this$0, final ContinuationImpl continuation) {
        super((Continuation)continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume, so loadUsers can tell it from
        // a fresh start.
        this.label |= Integer.MIN_VALUE;
        return MatchingFeedViewModel.loadUsers(this.this$0, this);
    }
}
