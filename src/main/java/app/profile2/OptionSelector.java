/*
 * Runs a no-argument callback whose action is fixed by the constructor used. The DialogEvent
 * constructor sets kind 0, which hands an option label to the source's onPick handler. The int and
 * MutableIntState constructor sets kind 1, which moves the integer state back by one. Index and
 * source are set once and read on each invoke.
 */
package app.profile2;

public final class OptionSelector implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int index;
    public final Object source;

    public OptionSelector(DialogEvent uiState, int i) {
        this.kind = 0;
        this.source = uiState;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only an index from 0 to labels.size() - 1 picks a label. Anything else, for
                // example -1 or labels.size(), sends "other".
                int i = this.index;
                ((Reason) this.source).getOnPick().invoke(i >= 0 && i < OptionLabels.labels.size() ? OptionLabels.labels.get(i) : "other");
                return kotlin.Unit.INSTANCE;
            default:
                int i2 = this.index;
                // Only positive indices act. The state receives index - 1, for example 3 gives 2, and 0
                // does nothing.
                if (i2 > 0) {
                    ((androidx.compose.runtime.MutableIntState) this.source).setIntValue(i2 - 1);
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public OptionSelector(int i, androidx.compose.runtime.MutableIntState state2) {
        this.kind = 1;
        this.index = i;
        this.source = state2;
    }
}
