/*
 * Holds arguments for one of two composables and calls it when a composer invokes the function,
 * ignoring the unboxed Integer. The String constructor yields variant 0, which renders
 * CardComposables.CountBadge. The b_2 constructor yields variant 1, which renders
 * InterestsComposables.surfaceBox.
 */
package app.invites;

import C0.d_2;
import C0.m_2;
import K0.b_2;
import app.events.screen.CardComposables;
import app.onboarding.InterestsComposables;
import number.F_2;
import t4.e_2;

public final class TimedRunnable implements e_2 {
    public final Object value;
    public final int firstInt;
    public final int secondInt;
    public final int variant;
    public final long time;

    public TimedRunnable(long j, b_2 style, int i, int i2) {
        this.variant = 1;
        this.time = j;
        this.value = style;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public TimedRunnable(int i, int i2, long j, String str) {
        this.variant = 0;
        this.value = str;
        this.firstInt = i;
        this.time = j;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                // The two ints swap roles by variant. Here secondInt is OR-ed with 1 for d_2.Y and
                // firstInt passes plain, whereas variant 1 OR-es firstInt and passes secondInt
                // plain.
                CardComposables.CountBadge((String) this.value, this.firstInt, this.time, composer, d_2.Y(this.secondInt | 1));
                return F_2.a;
            default:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).intValue();
                InterestsComposables.surfaceBox(this.time, (b_2) this.value, composer2, d_2.Y(this.firstInt | 1), this.secondInt);
                return F_2.a;
        }
    }
}
