package app.feed;

/**
 * Each variant launches a different animation coroutine on scope. Every call starts a new
 * coroutine, and nothing here cancels an earlier one.
 */
public final class LaunchActionRunner implements t4.a_2 {
    public final int variant;
    public final E4.z_2 scope;
    public final I1.b_2 density;
    public final i0.e_2 animationState;
    public final MatchingFeedViewModel viewModel;
    public final C0.e0_2 offset;

    public LaunchActionRunner(E4.z_2 coroutineScope, I1.b_2 density, i0.e_2 animationState, MatchingFeedViewModel matchingFeedViewModel, C0.e0_2 offset, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.density = density;
        this.animationState = animationState;
        this.viewModel = matchingFeedViewModel;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                E4.C_2.t(this.scope, null, null, new SlideOutCoroutine(this.density, this.animationState, this.viewModel, this.offset, null), 3);
                return number.F_2.a;
            case 1:
                E4.C_2.t(this.scope, null, null, new SlideInCoroutine(this.density, this.animationState, this.viewModel, this.offset, null), 3);
                return number.F_2.a;
            case 2:
                E4.C_2.t(this.scope, null, null, new CollapseCoroutine(this.density, this.animationState, this.viewModel, this.offset, null), 3);
                return number.F_2.a;
            // Any variant other than 0–2 runs RevealCoroutine.
            default:
                E4.C_2.t(this.scope, null, null, new RevealCoroutine(this.density, this.animationState, this.viewModel, this.offset, null), 3);
                return number.F_2.a;
        }
    }
}
