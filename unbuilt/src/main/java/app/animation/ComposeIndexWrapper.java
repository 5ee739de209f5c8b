/*
 * Calls one of six composables that take only an int and the composer, chosen by mode: 0
 * brandTitle, 1 Divider2, 2 Divider, 3 EmptyMessage, 4 EmptyState, and any other value
 * ErrorScreen. Each gets flags ORed with 1 and run through C0.d_2.Y as its first argument, ahead
 * of the composer.
 */
package app.animation;

import app.delegate.AppUtilsKt;
import app.onboarding.ComposeComponents;
import app.onboarding.MediaContentKt;
import app.ui.components.CardsKt;

/**
 * Restart callback for parameterless composables; {@link #mode} selects the composable.
 */
public final class ComposeIndexWrapper implements t4.e_2 {
    public final int mode;
    public final int flags;

    public ComposeIndexWrapper(int flags, int mode) {
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        Integer changed = (Integer) changedObj;
        switch (mode) {
            case 0:
                // The Integer argument is only dereferenced, so a null throws
                // NullPointerException; its value never reaches the composables.
                changed.getClass();
                AppUtilsKt.brandTitle(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
            case 1:
                changed.intValue();
                CardsKt.Divider2(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
            case 2:
                changed.intValue();
                CardsKt.Divider(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
            case 3:
                changed.intValue();
                MediaContentKt.EmptyMessage(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
            case 4:
                changed.intValue();
                MediaContentKt.EmptyState(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
            default:
                changed.intValue();
                ComposeComponents.ErrorScreen(C0.d_2.Y(this.flags | 1), composer);
                return number.F_2.a;
        }
    }
}
