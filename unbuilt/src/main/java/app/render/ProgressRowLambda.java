/*
 * Stores the arguments for ComposeComponentsKt.drawTextContent, in the same order that call takes
 * them. When invoked, it forwards them with the first argument and returns number.F_2.a.
 */
package app.render;

import app.onboarding2.ComposeComponentsKt;

public final class ProgressRowLambda implements t4.e_2 {
    public final w1.f_2 modifier;
    public final w1.K_2 typography;
    public final long color;
    public final float alpha;
    public final O0.o_2 style;
    public final H1.i_2 progressState;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;

    public ProgressRowLambda(w1.f_2 modifier, w1.K_2 typography, long color, float alpha, O0.o_2 style, H1.i_2 progressState, boolean enabled, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.typography = typography;
        this.color = color;
        this.alpha = alpha;
        this.style = style;
        this.progressState = progressState;
        this.enabled = enabled;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument must be a non-null Integer, or the cast or getClass throws before
        // drawing.
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).getClass();
        // flagsA has its lowest bit set before C0.d_2.Y, so 4 becomes 5. flagsB is passed as
        // stored.
        ComposeComponentsKt.drawTextContent(this.modifier, this.typography, this.color, this.alpha, this.style, this.progressState, this.enabled, c, C0.d_2.Y(this.flagsA | 1), this.flagsB);
        return number.F_2.a;
    }
}
