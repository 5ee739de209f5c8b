/*
 * Stores an id, a color, a modifier, an alpha, a content action and two ints. When invoked, it
 * passes them with the first argument to ComposeComponentsKt.drawActionIcon and returns
 * number.F_2.a.
 */
package app.render;

import app.onboarding2.ComposeComponentsKt;

public final class SurfaceContentLambda implements t4.e_2 {
    public final int id;
    public final long color;
    public final O0.o_2 modifier;
    public final float alpha;
    public final t4.a_2 content;
    public final int flagsA;
    public final int flagsB;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.m_2 c0 = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // Only flagsA changes: its lowest bit is set before C0.d_2.Y, so 2 becomes 3. flagsB goes
        // through as stored.
        ComposeComponentsKt.drawActionIcon(this.id, this.color, this.modifier, this.alpha, this.content, c0, C0.d_2.Y(this.flagsA | 1), this.flagsB);
        return number.F_2.a;
    }

    public SurfaceContentLambda(int i, long j, O0.o_2 modifier, float f, t4.a_2 content, int i2, int i3) {
        this.id = i;
        this.color = j;
        this.modifier = modifier;
        this.alpha = f;
        this.content = content;
        this.flagsA = i2;
        this.flagsB = i3;
    }
}
