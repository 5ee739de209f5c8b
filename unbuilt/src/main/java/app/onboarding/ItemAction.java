/*
 * Two-argument callback that captures every argument of PhotoScreen and replays that call when
 * invoked, with its first argument cast as the composer. The second argument must be an Integer;
 * it is unboxed and then ignored.
 */
package app.onboarding;

import app.render.Payload;

public final class ItemAction implements t4.e_2 {
    public final ProfileEditMode mode;
    public final String label;
    public final Payload payload;
    public final float fraction;
    public final t4.c_2 onFirst;
    public final t4.c_2 onSecond;
    public final t4.a_2 onThird;
    public final t4.a_2 onFourth;
    public final int flags;

    public ItemAction(ProfileEditMode mode, String label, Payload payload, float fraction, t4.c_2 onFirst, t4.c_2 onSecond, t4.a_2 onThird, t4.a_2 onFourth, int flags) {
        this.mode = mode;
        this.label = label;
        this.payload = payload;
        this.fraction = fraction;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        C0.m_2 composer = (C0.m_2) p1;
        ((Integer) p2).intValue();
        // Only the captured flags feed this value, with the low bit forced on: flags 6 becomes 7
        // before C0.d_2.Y is applied.
        int changed = C0.d_2.Y(flags | 1);
        PhotoComposables.PhotoScreen(
            mode,
            label,
            payload,
            fraction,
            onFirst,
            onSecond,
            onThird,
            onFourth,
            composer,
            changed);
        return number.F_2.a;
    }
}
