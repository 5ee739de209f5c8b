/*
 * Captures an object, a float size, a second object and changed bits, and on invoke calls one of
 * three composables by mode: 0 loadIcon, 1 showParticipants, any other value
 * drawSubscriptionSheet. Size is the float argument in every branch. The casts in invoke must
 * match what the constructor received.
 */
package app.animation;

import app.events.screen.CardComposables;
import app.feed.CommunitiesLayout;
import app.payment.PaywallContent;
import app.payment.PaywallTaps;
import app.payment.SubscriptionComposablesKt;

/**
 * Restart callback that re-invokes an icon, participants or subscription composable
 * with the captured arguments; {@link #mode} selects the composable.
 */
public final class ComposeIconWrapper implements t4.e_2 {
    public final int mode;
    public final Object first;
    public final float size;
    public final Object second;
    public final int changed;

    /**
     * General form: the caller supplies the mode, and first and second must fit the casts of that
     * mode's branch.
     */
    public ComposeIconWrapper(Object first, float size, Object second, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.size = size;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Always mode 0; loadIcon uses this form, with iconName in first and modifier in second.
     */
    public ComposeIconWrapper(String iconName, O0.o_2 modifier, float size, int changed) {
        this.mode = 0;
        this.first = iconName;
        this.second = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (mode) {
            case 0: {
                int flags = C0.d_2.Y(changed | 1);
                ComposeImageLoaders.loadIcon((String) first, (O0.o_2) second, size, composer, flags);
                return number.F_2.a;
            }
            case 1: {
                int flags = C0.d_2.Y(changed | 1);
                CardComposables.showParticipants((CommunitiesLayout) first, size, (t4.c_2) second, composer, flags);
                return number.F_2.a;
            }
            default: {
                int flags = C0.d_2.Y(changed | 1);
                SubscriptionComposablesKt.drawSubscriptionSheet((PaywallContent) first, size, (PaywallTaps) second, composer, flags);
                return number.F_2.a;
            }
        }
    }
}
