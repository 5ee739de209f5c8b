/*
 * Two-argument callback that stores the full argument list of itemCard and replays the call on
 * invoke: two strings, an enabled flag, a ButtonState, four t4.c_2 handlers and one t4.a_2. The
 * first argument is cast as the composer, and the second is unboxed and discarded, so it must be
 * an Integer.
 */
package app.onboarding;

import app.render.ButtonState;

public final class ToolbarAction implements t4.e_2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final ButtonState modifier;
    public final t4.c_2 onFirst;
    public final t4.c_2 onSecond;
    public final t4.c_2 onThird;
    public final t4.c_2 onFourth;
    public final t4.a_2 onDone;
    public final int flags;

    public ToolbarAction(String title, String subtitle, boolean enabled, ButtonState modifier, t4.c_2 onFirst, t4.c_2 onSecond, t4.c_2 onThird, t4.c_2 onFourth, t4.a_2 onDone, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        C0.m_2 composer = (C0.m_2) p1;
        ((Integer) p2).intValue();
        // Forcing the low bit means flags 0 and 1 both become 1 before C0.d_2.Y.
        int changed = C0.d_2.Y(flags | 1);
        InterestsComposables.itemCard(
            title,
            subtitle,
            enabled,
            modifier,
            onFirst,
            onSecond,
            onThird,
            onFourth,
            onDone,
            composer,
            changed);
        return number.F_2.a;
    }
}
