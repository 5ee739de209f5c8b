/*
 * Composable content callback that re-runs a settings composable with the captured PlSettings.
 * Kind 0 shows notification settings and any other kind shows the action buttons. Both branches
 * pass the captured changed flags with bit 0 set.
 */
package app.profile2;

import runtime.Composer;
import runtime.ComposeUpdater;
import app.onboarding2.ComposeComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int changed;
    public final PlSettings state;
    public final int kind;

    public ContentLambda(PlSettings state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        Integer i = (Integer) o1;
        switch (kind) {
            case 0 -> {
                // The integer argument is unused apart from this call, which throws
                // NullPointerException when it is null.
                i.intValue();
                // Bit 0 is set before updateChangedFlags, for example changed 6 becomes 7; the
                // default branch does the same.
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.showNotificationsSettings(state, composer, flags);
                return Unit.INSTANCE;
            }
            default -> {
                i.getClass();
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.showActionButtons(state, composer, flags);
                return Unit.INSTANCE;
            }
        }

    }
}
