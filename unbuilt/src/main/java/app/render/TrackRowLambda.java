/*
 * Stores a title, typography, color, progress state and enabled flag. When invoked, it passes them
 * with the first argument to ComposeComponentsKt.TextInputContent and returns number.F_2.a.
 */
package app.render;

import app.onboarding2.ComposeComponentsKt;

public final class TrackRowLambda implements t4.e_2 {
    public final String title;
    public final w1.K_2 typography;
    public final long color;
    public final H1.i_2 progressState;
    public final boolean enabled;
    public final int flags;

    public TrackRowLambda(String title, w1.K_2 typography, long color, H1.i_2 progressState, boolean enabled, int flags) {
        this.title = title;
        this.typography = typography;
        this.color = color;
        this.progressState = progressState;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is unboxed with intValue, so null throws NullPointerException and
        // other types throw ClassCastException.
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).intValue();
        // flags gets its lowest bit set before C0.d_2.Y, so 6 becomes 7.
        ComposeComponentsKt.TextInputContent(this.title, this.typography, this.color, this.progressState, this.enabled, c, C0.d_2.Y(this.flags | 1));
        return number.F_2.a;
    }
}
