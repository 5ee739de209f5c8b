package app.onboarding;

/**
 * Zero-argument callback that passes the captured index, boxed, to action. Every kind does the
 * same thing.
 */
public final class IndexedAction implements t4.a_2 {
    public final int kind;
    public final t4.c_2 action;
    public final int index;

    public IndexedAction(t4.c_2 action, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Boxing uses Integer.valueOf, so action receives an Integer, never a primitive.
                this.action.invoke(Integer.valueOf(this.index));
                return number.F_2.a;
            }
            case 1: {
                this.action.invoke(Integer.valueOf(this.index));
                return number.F_2.a;
            }
            case 2: {
                this.action.invoke(Integer.valueOf(this.index));
                return number.F_2.a;
            }
            default: {
                this.action.invoke(Integer.valueOf(this.index));
                return number.F_2.a;
            }
        }
    }
}
