package app.feed;

public final class CoroutineLaunchAction implements t4.a_2 {

    public final PersonItem viewModel;
    public final E4.z_2 scope;
    public final I1.b_2 router;
    public final i0.e_2 navigator;
    public final MatchingFeedViewModel controller;
    public final boolean loading;
    public final C0.e0_2 dataState;
    public final C0.h0_2 visibleState;
    public final C0.h0_2 errorState;

    public CoroutineLaunchAction(PersonItem viewModel, E4.z_2 scope, I1.b_2 router, i0.e_2 navigator, MatchingFeedViewModel controller, boolean loading, C0.e0_2 dataState, C0.h0_2 visibleState, C0.h0_2 errorState) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.router = router;
        this.navigator = navigator;
        this.controller = controller;
        this.loading = loading;
        this.dataState = dataState;
        this.visibleState = visibleState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // If viewModel is null, nothing is launched and the call returns at once.
        PersonItem personItem = this.viewModel;
        if (personItem != null) {
            // Each call builds a new PanelRevealer. loading is the value captured when this action
            // was created, not a live read, so a stale flag is passed if it changed since.
            E4.C_2.t(this.scope, null, null, new PanelRevealer(personItem, this.router, this.navigator, this.controller, this.loading, this.dataState, this.visibleState, this.errorState, null), 3);
        }
        return number.F_2.a;
    }
}
