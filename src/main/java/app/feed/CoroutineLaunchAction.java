/*
 * Captures a person item, a coroutine scope, an Animatable, a Density and several Compose state
 * holders. On invoke it launches a PanelRevealer coroutine in that scope with all of them. Nothing
 * happens when the person item is null, and invoke returns at once without waiting for the
 * launched work.
 */
package app.feed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineLaunchAction implements Function0<Unit> {

    /**
     * The item to reveal. It may be null, which makes invoke do nothing.
     */
    public final PersonItem viewModel;
    public final CoroutineScope scope;
    public final Density router;
    public final Animatable navigator;
    public final MatchingFeedViewModel controller;
    public final boolean loading;
    public final MutableFloatState dataState;
    public final MutableState visibleState;
    public final MutableState errorState;

    public CoroutineLaunchAction(PersonItem viewModel, CoroutineScope scope, Density router, Animatable navigator, MatchingFeedViewModel controller, boolean loading, MutableFloatState dataState, MutableState visibleState, MutableState errorState) {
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
    public final Unit invoke() {
        PersonItem personItem = this.viewModel;
        // Only the item is checked here. The other captured values are handed to PanelRevealer as
        // they are.
        if (personItem != null) {
            // EmptyCoroutineContext adds nothing to the scope's own context, and
            // CoroutineStart.DEFAULT schedules the body right away. The returned Job is not kept,
            // so this launch can be cancelled only through the scope.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PanelRevealer(personItem, this.router, this.navigator, this.controller, this.loading, this.dataState, this.visibleState, this.errorState));
        }
        return Unit.INSTANCE;
    }
}
