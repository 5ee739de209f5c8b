/*
 * Starts one of four card animations as a coroutine when called with no arguments, for example
 * from a click handler. The variant chosen at construction selects slideOutCoroutine,
 * slideInCoroutine, collapseCoroutine or revealCoroutine. Each one receives the same density,
 * animation state, view model and offset. invoke returns right after launching and does not wait
 * for the animation to finish.
 */
package app.feed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchActionRunner implements Function0<Unit> {
    /**
     * 0 runs slide-out, 1 slide-in, 2 collapse, and any other value reveal.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final Density density;
    public final Animatable animationState;
    public final MatchingFeedViewModel viewModel;
    public final MutableFloatState offset;

    public LaunchActionRunner(CoroutineScope coroutineScope, Density density, Animatable animationState, MatchingFeedViewModel matchingFeedViewModel, MutableFloatState offset, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.density = density;
        this.animationState = animationState;
        this.viewModel = matchingFeedViewModel;
        this.offset = offset;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Launched in the captured scope with the default start, so the coroutine is
                // cancelled together with that scope; the lambda's own scope parameter is unused.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SlideOutCoroutineKt.slideOutCoroutine(this.density, this.animationState, this.viewModel, this.offset, continuation));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SlideInCoroutineKt.slideInCoroutine(this.density, this.animationState, this.viewModel, this.offset, continuation));
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollapseCoroutineKt.collapseCoroutine(this.density, this.animationState, this.viewModel, this.offset, continuation));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RevealCoroutineKt.revealCoroutine(this.density, this.animationState, this.viewModel, this.offset, continuation));
                return Unit.INSTANCE;
        }
    }
}
