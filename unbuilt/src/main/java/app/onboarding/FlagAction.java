/*
 * Two-argument callback that replays SelectionButton with the stored enabled flag, its first
 * argument cast as the composer, and the stored flags with the low bit set, passed through
 * C0.d_2.Y.
 */
package app.onboarding;

public final class FlagAction implements t4.e_2 {
    public final boolean enabled;
    public final int flags;

    public FlagAction(boolean enabled, int flags) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        C0.m_2 composer = (C0.m_2) p1;
        ((Integer) p2).intValue();
        int changed = C0.d_2.Y(flags | 1);
        MediaContentKt.SelectionButton(enabled, composer, changed);
        return number.F_2.a;
    }
}
