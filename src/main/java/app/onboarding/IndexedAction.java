/*
 * Zero-argument callback that binds a fixed index to a one-argument action: invoking it passes the
 * boxed index to the action and returns Unit. The kind value picks a switch branch, but every
 * branch, default included, makes the same call, so kind has no effect on the outcome.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedAction implements Function0<Unit> {
    public final int kind;
    public final Function1 action;
    public final int index;

    public IndexedAction(Function1 action, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                this.action.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 2: {
                this.action.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
        }
    }
}
