/*
 * Wraps a one-argument callback and a stored boolean as a no-argument action. Calling invoke
 * passes the callback either the boolean or its negation, and kind decides which.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvokeAction implements Function0<Unit> {

    public final int kind;
    public final Function1 callback;
    public final boolean value;

    public CallbackInvokeAction(Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // Only kind 1 passes the negation. Kind 0 and any other kind pass value unchanged, so a
        // stored true with kind 1 delivers false.
        switch (kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
