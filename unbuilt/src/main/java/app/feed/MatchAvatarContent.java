/*
 * Composable content that replays one call to CardsKt.drawSpinner with the arguments stored at
 * construction: two colours, a count, a modifier, a width and an action.
 */
package app.feed;

import app.ui.components.CardsKt;

public final class MatchAvatarContent implements t4.e_2 {
    public final long color;
    public final int count;
    public final O0.o_2 modifier;
    public final float width;
    public final long secondColor;
    public final t4.a_2 action;
    public final int changedFlags;

    public MatchAvatarContent(long j, int i, O0.o_2 modifier, float f, long j2, t4.a_2 action, int i2) {
        this.color = j;
        this.count = i;
        this.modifier = modifier;
        this.width = f;
        this.secondColor = j2;
        this.action = action;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        C0.m_2 composer = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags is altered, gaining its low bit before C0.d_2.Y, so 2 becomes 3; the
        // cast Integer argument must not be null, or getClass throws.
        flags = C0.d_2.Y(this.changedFlags | 1);
        CardsKt.drawSpinner(this.color, this.count, this.modifier, this.width, this.secondColor, this.action, composer, flags);
        return number.F_2.a;
    }
}
