/*
 * Defers a card composable call until a composer invokes it. invoke casts the first argument to
 * m_2 and unboxes and ignores the second. It then calls CardComposables.HighlightedCard for
 * variant 0, or b_2.u for any other variant, with identical arguments.
 */
package app.invites;

import C0.d_2;
import C0.m_2;
import app.events.screen.CardComposables;
import number.F_2;
import t4.e_2;

public final class ActionRunnable implements e_2 {
    public final String firstText;
    public final String secondText;
    public final boolean flag;
    public final int flags;
    public final int mask;
    public final int variant;

    /**
     * The ints map as i to flags, i2 to mask and i3 to variant.
     */
    public ActionRunnable(int i, int i2, int i3, String str, String str2, boolean z) {
        this.variant = i3;
        this.firstText = str;
        this.secondText = str2;
        this.flag = z;
        this.flags = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                // Only flags is OR-ed with 1 before d_2.Y; mask is passed unchanged, so flags 2
                // becomes 3.
                CardComposables.HighlightedCard(this.firstText, this.secondText, this.flag, composer, d_2.Y(this.flags | 1), this.mask);
                return F_2.a;
            default:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).intValue();
                android.support.v4.media.session.b_2.u(this.firstText, this.secondText, this.flag, composer2, d_2.Y(this.flags | 1), this.mask);
                return F_2.a;
        }
    }
}
