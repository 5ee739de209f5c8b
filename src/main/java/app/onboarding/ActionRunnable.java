/*
 * Wraps a two-argument callback and the two int arguments for it as a no-argument function, so the
 * call can be stored and run later by whoever holds the Function0. Invoking it boxes both ints,
 * passes them to the callback as first then second, and returns Unit.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRunnable implements Function0<Unit> {
    /**
     * Selects the branch taken in invoke. Each branch, the default included, boxes first and
     * second and passes them to action in that order, so any value, even one outside 0..3, gives
     * the same call.
     */
    public final int kind;
    /**
     * Raw Function2, so the boxed Integers reach it unchecked. Its result is discarded and invoke
     * returns Unit.INSTANCE in every case.
     */
    public final Function2 action;
    public final int first;
    public final int second;

    public ActionRunnable(Function2 action, int first, int second, int kind) {
        this.kind = kind;
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                Integer firstValue = first;
                Integer secondValue = second;
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer firstValue = first;
                Integer secondValue = second;
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
            case 2: {
                Integer firstValue = first;
                Integer secondValue = second;
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
            case 3: {
                Integer firstValue = first;
                Integer secondValue = second;
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
            default: {
                Integer firstValue = first;
                Integer secondValue = second;
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
        }
    }
}
