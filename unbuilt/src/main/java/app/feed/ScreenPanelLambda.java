/*
 * Replays CardComposables.renderPhotoSlot with the stored wheel state, width, height, enabled flag
 * and two callbacks each time invoke runs.
 */
package app.feed;

import app.events.screen.CardComposables;

public final class ScreenPanelLambda implements t4.e_2 {

    public final WheelState state;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final t4.c_2 onChange;
    public final t4.a_2 onClick;
    public final int changed;

    public ScreenPanelLambda(WheelState state, float width, float height, boolean enabled, t4.c_2 onChange, t4.a_2 onClick, int changed) {
        this.state = state;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed goes on with bit 0 set, and every other value passes through in constructor
        // order.
        CardComposables.renderPhotoSlot(this.state, this.width, this.height, this.enabled, this.onChange, this.onClick, composer, C0.d_2.Y(this.changed | 1));
        return number.F_2.a;
    }
}
