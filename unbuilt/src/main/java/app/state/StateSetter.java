/*
 * A FlowCollector that writes each emitted value into one SnapshotState. Both mode branches
 * perform the same write, so mode has no effect on the result. emit returns Unit without
 * suspending.
 */
package app.state;

import runtime.SnapshotState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class StateSetter implements FlowCollector {
    public final int mode;
    public final SnapshotState state;

    public StateSetter(SnapshotState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object emit(Object value, Continuation cont) {
        switch (mode) {
            case 0 -> {
                state.setValue(value);
                return Unit.INSTANCE;
            }
            default -> {
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
