package app.onboarding;

import app.compose.IntState;
import app.compose.State2;
import app.functions.Function1;
import app.icons.IconResourceLoader;
import number.Unit;

/**
 * Step handler for a pair of bounded values. minState is the value being moved and otherState is
 * the value pushed out of the way.
 */
public final class ClampStateAction implements Function1 {
    public final int kind;
    public final State2 minState;
    public final State2 otherState;

    public ClampStateAction(State2 minState, State2 otherState, int kind) {
        this.kind = kind;
        this.minState = minState;
        this.otherState = otherState;
    }

    // Moves one bound by the step within 18..99 and pushes the other bound to keep a gap of 3.
    @Override
    public final Object invoke(Object value) {
        int intValue = (Integer) value;
        switch (kind) {
            case 0: {
                IntState current = (IntState) minState;
                // Example: current 30 plus a step of 5 gives 35. The other value, 36, is below 38,
                // so it becomes 38.
                int next = current.get() + intValue;
                int limit = 99;
                current.set(IconResourceLoader.clamp(next, 18, 99));
                int threshold = current.get() + 3;
                IntState other = (IntState) otherState;
                if (threshold > other.get()) {
                    int candidate = current.get() + 3;
                    // Near the top the push is capped at 99. From 97, the other value becomes 99,
                    // so the gap is only 2.
                    other.set(candidate <= 99 ? candidate : limit);
                }
                return Unit.INSTANCE;
            }
            default: {
                IntState current = (IntState) minState;
                int next = current.get() + intValue;
                int floor = 18;
                current.set(IconResourceLoader.clamp(next, 18, 99));
                IntState other = (IntState) otherState;
                // Kind other than 0 moves the upper value and pushes the lower one down. From 40
                // with an other of 39, the other becomes 37. At the bottom it stops at 18.
                if (other.get() + 3 > current.get()) {
                    int candidate = current.get() - 3;
                    other.set(candidate >= 18 ? candidate : floor);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
