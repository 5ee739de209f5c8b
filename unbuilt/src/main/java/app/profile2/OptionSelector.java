package app.profile2;

public final class OptionSelector implements t4.a_2 {
    public final int kind;
    public final int index;
    public final Object source;

    public OptionSelector(UiState uiState, int i) {
        this.kind = 0;
        this.source = uiState;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                ((Reason) (UiState) this.source).onPick.invoke(i >= 0 && i < OptionLabels.labels.size() ? OptionLabels.labels.get(i) : "other");
                return number.F_2.a;
            default:
                int i2 = this.index;
                // Only positive indices act. k receives index - 1, for example 3 gives 2, and 0
                // does nothing.
                if (i2 > 0) {
                    ((C0.l0_2) (C0.f0_2) this.source).k(i2 - 1);
                }
                return number.F_2.a;
        }
    }

    public OptionSelector(int i, C0.f0_2 state2) {
        this.kind = 1;
        this.index = i;
        this.source = state2;
    }
}
