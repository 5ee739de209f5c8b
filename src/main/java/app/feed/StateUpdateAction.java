/*
 * Two filter toggles sit behind one no-argument action: kind 0 flips the radius expand flag and
 * any other kind flips the age expand flag. Each reads the current flag once from a Compose State,
 * then writes a copy of FiltersUiState into the view model's MutableStateFlow with a
 * compare-and-set retry loop. Both set filtersChanged to true and keep applied as it was.
 */
package app.feed;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final MatchingViewModel model;
    public final androidx.compose.runtime.State state;

    public StateUpdateAction(MatchingViewModel model, androidx.compose.runtime.State state, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // The flag being toggled comes from state, not from the flow. If the two disagree,
                // the flow receives the negation of what state shows.
                boolean radiusExpanded = ((FiltersUiState) this.state.getValue()).getRadiusExpand();
                MatchingViewModel mat = this.model;
                kotlinx.coroutines.flow.MutableStateFlow<FiltersUiState> flow;
                FiltersUiState value;
                FiltersUiState filter;
                // Retry until the filters state is swapped atomically
                do {
                    flow = mat.getMutableState();
                    value = flow.getValue();
                    filter = (FiltersUiState) value;
                } while (!flow.compareAndSet(value, filter.copy(filter.isLoading(), filter.isApplying(), filter.getError(), filter.getAgeMin(), filter.getAgeMax(), filter.getAgeExpand(), filter.getHeightMin(), filter.getHeightMax(), filter.getRadiusKm(), !radiusExpanded && filter.getRadiusKm() < 100.0f, filter.getLocationLabel(), filter.getCommunities(), true, filter.getApplied(), filter.getOriginal())));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The negation is computed once before the loop, so every retry writes the same
                // target value.
                boolean ageExpanded = !((FiltersUiState) this.state.getValue()).getAgeExpand();
                MatchingViewModel mat = this.model;
                kotlinx.coroutines.flow.MutableStateFlow<FiltersUiState> flow;
                FiltersUiState value;
                FiltersUiState filter;
                do {
                    flow = mat.getMutableState();
                    value = flow.getValue();
                    filter = (FiltersUiState) value;
                } while (!flow.compareAndSet(value, filter.copy(filter.isLoading(), filter.isApplying(), filter.getError(), filter.getAgeMin(), filter.getAgeMax(), ageExpanded, filter.getHeightMin(), filter.getHeightMax(), filter.getRadiusKm(), filter.getRadiusExpand(), filter.getLocationLabel(), filter.getCommunities(), true, filter.getApplied(), filter.getOriginal())));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
