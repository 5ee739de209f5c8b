package app.feed;

public final class StateUpdateAction implements t4.a_2 {

    public final int kind;
    public final MatchingViewModel model;
    public final C0.h0_2 state;

    public StateUpdateAction(MatchingViewModel model, C0.h0_2 state, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sets the radius flag only when radiusExpand is false and radiusKm is below 100:
        // 50 gives true, 100 gives false. Any other kind toggles ageExpand.
        switch (kind) {
            case 0: {
                boolean radiusExpanded = ((FiltersUiState) this.state.getValue()).radiusExpand;
                MatchingViewModel mat = this.model;
                H4.I_2 flow;
                Object value;
                FiltersUiState filter;
                // Retry until the filters state is swapped atomically
                do {
                    flow = mat.mutableState;
                    value = flow.getValue();
                    filter = (FiltersUiState) value;
                } while (!flow.f(value, FiltersUiState.copy(filter, false, false, null, 0.0f, 0.0f, false, 0.0f, 0.0f, 0.0f, !radiusExpanded && filter.radiusKm < 100.0f, null, null, true, false, null, 28159)));
                return number.F_2.a;
            }
            default: {
                // The toggled value is computed once, before the loop, so every retry writes the
                // same value even if the flow's ageExpand differs.
                boolean ageExpanded = !((FiltersUiState) this.state.getValue()).ageExpand;
                MatchingViewModel mat = this.model;
                H4.I_2 flow;
                Object value;
                FiltersUiState filter;
                // The loop repeats while flow.f returns false, rebuilding the copy from the latest
                // value.
                do {
                    flow = mat.mutableState;
                    value = flow.getValue();
                    filter = (FiltersUiState) value;
                } while (!flow.f(value, FiltersUiState.copy(filter, false, false, null, 0.0f, 0.0f, ageExpanded, 0.0f, 0.0f, 0.0f, false, null, null, true, false, null, 28639)));
                return number.F_2.a;
            }
        }
    }
}
