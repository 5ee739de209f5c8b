/*
 * Step handler for two linked integer bounds held in Compose int states. It adds an incoming step
 * to one bound and clamps that bound into 18..99. It moves the other bound only when the two end
 * up closer than 3 apart.
 */
package app.onboarding;

import androidx.compose.runtime.MutableIntState;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClampStateAction implements Function1 {
    /**
     * 0 treats minState as the lower bound, with otherState above it. Any other value treats
     * minState as the upper bound, with otherState below it.
     */
    public final int kind;
    public final MutableIntState minState;
    public final MutableIntState otherState;

    public ClampStateAction(MutableIntState minState, MutableIntState otherState, int kind) {
        this.kind = kind;
        this.minState = minState;
        this.otherState = otherState;
    }

    // Moves one bound by the step within 18..99 and pushes the other bound to keep a gap of 3.
    @Override
    public final Object invoke(Object value) {
        // The step arrives boxed. A null or non-Integer argument throws here before any state
        // changes.
        int intValue = (Integer) value;
        switch (kind) {
            case 0: {
                MutableIntState current = (MutableIntState) minState;
                int next = current.getIntValue() + intValue;
                int limit = 99;
                current.setIntValue(RangesKt.coerceIn(next, 18, 99));
                int threshold = current.getIntValue() + 3;
                MutableIntState other = (MutableIntState) otherState;
                // Example: current 30 and other 32 with step +1. Current becomes 31 and the
                // threshold 34 exceeds 32, so other becomes 34. Near the top the push is capped:
                // current 98 sets other to 99, a gap of 1.
                if (threshold > other.getIntValue()) {
                    int candidate = current.getIntValue() + 3;
                    other.setIntValue(candidate <= 99 ? candidate : limit);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState current = (MutableIntState) minState;
                int next = current.getIntValue() + intValue;
                int floor = 18;
                current.setIntValue(RangesKt.coerceIn(next, 18, 99));
                MutableIntState other = (MutableIntState) otherState;
                // Example: current 50 and other 48 with step -1. Current becomes 49, and 48+3 = 51
                // exceeds 49, so other becomes 46. The push is floored at 18, so current 19 leaves
                // other at 18.
                if (other.getIntValue() + 3 > current.getIntValue()) {
                    int candidate = current.getIntValue() - 3;
                    other.setIntValue(candidate >= 18 ? candidate : floor);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
