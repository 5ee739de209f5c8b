/*
 * Stores the arguments for ComposeComponentsKt.drawMultilineText. When invoked with two arguments,
 * it calls that method with the stored values and the first argument, and returns number.F_2.a.
 */
package app.render;

import app.onboarding2.ComposeComponentsKt;

public final class PlayerControlsLambda implements t4.e_2 {
    public final int mode;
    public final String title;
    public final w1.K_2 typography;
    public final long durationMs;
    public final float alpha;
    public final O0.o_2 modifier;
    public final H1.i_2 progressState;
    public final boolean enabled;
    public final int level;
    public final boolean visible;
    public final float weight;
    public final int paddingStart;
    public final int flagsA;
    public final int flagsB;
    public final int paddingEnd;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.m_2 c0 = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // flagsA gets its lowest bit set before C0.d_2.Y, while flagsB goes through C0.d_2.Y
        // unchanged. So flagsA 6 and flagsB 6 arrive as 7 and 6. paddingEnd is passed raw.
        ComposeComponentsKt.drawMultilineText(this.title, this.typography, this.durationMs, this.alpha, this.modifier, this.progressState, this.enabled, this.level, this.visible, this.weight, this.paddingStart, c0, C0.d_2.Y(this.flagsA | 1), C0.d_2.Y(this.flagsB), this.paddingEnd);
        return number.F_2.a;
    }

    /**
     * Parameters fill the fields in order, except that the last one sets mode. Field names differ
     * from parameter names: overflow is stored as progressState, and i2 is stored as paddingStart.
     */
    public PlayerControlsLambda(String str, w1.K_2 textStyle, long j, float f, O0.o_2 modifier, H1.i_2 overflow, boolean z, int i, boolean z2, float f2, int i2, int i3, int i4, int i5, int mode) {
        this.mode = mode;
        this.title = str;
        this.typography = textStyle;
        this.durationMs = j;
        this.alpha = f;
        this.modifier = modifier;
        this.progressState = overflow;
        this.enabled = z;
        this.level = i;
        this.visible = z2;
        this.weight = f2;
        this.paddingStart = i2;
        this.flagsA = i3;
        this.flagsB = i4;
        this.paddingEnd = i5;
    }
}
