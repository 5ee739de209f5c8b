/*
 * Holds the arguments for one CardComposables.TextLabel call and makes that call when a composer
 * invokes it, unboxing and ignoring the Integer argument.
 */
package app.invites;

import C0.d_2;
import C0.m_2;
import O0.o_2;
import app.events.screen.CardComposables;
import number.F_2;
import t4.e_2;

public final class ProgressRunnable implements e_2 {
    public final String text;
    public final o_2 modifier;
    public final boolean flag;
    public final int flags;
    public final int mask;
    public final long time;

    public ProgressRunnable(String str, o_2 modifier, boolean z, long j, int i, int i2) {
        this.text = str;
        this.modifier = modifier;
        this.flag = z;
        this.time = j;
        this.flags = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // flags gets its lowest bit set before d_2.Y, so for example 4 becomes 5, while mask goes
        // through unchanged.
        CardComposables.TextLabel(this.text, this.modifier, this.flag, this.time, composer, d_2.Y(this.flags | 1), this.mask);
        return F_2.a;
    }
}
