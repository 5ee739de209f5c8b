/*
 * Renders a ChatThreadState through one of two composables chosen by variant, reusing the changed
 * flags captured at construction.
 */
package app.chat;

import app.ui.CaptureScreenKt;
import number.Unit;

public final class ModeComposeLambda implements functions.Function2 {
    public final int changedFlags;
    public final int variant;
    public final ChatThreadState state;

    public ModeComposeLambda(ChatThreadState chatThreadState, int changed, int variant) {
        this.variant = variant;
        this.state = chatThreadState;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int i = this.variant;
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 draws ContentScreen, and every other value, including negatives, draws
        // StatusIcons. Both set the lowest flag bit first, so stored flags 2 become
        // updateChangedFlags(3).
        switch (i) {
            case 0:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.ContentScreen(this.state, composer, changed);
                break;
            default:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.StatusIcons(this.state, composer, changed);
                break;
        }
        return Unit.a;
    }
}
