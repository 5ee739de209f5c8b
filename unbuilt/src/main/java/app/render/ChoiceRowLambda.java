/*
 * Stores a title, a modifier, two booleans and two ints. When invoked, it forwards them with the
 * first argument to AppUtilsKt.videoPlayerView and returns number.F_2.a.
 */
package app.render;

import app.delegate.AppUtilsKt;

public final class ChoiceRowLambda implements t4.e_2 {
    public final String title;
    public final O0.o_2 style;
    public final boolean selected;
    public final boolean enabled;
    public final int flags;
    public final int flagsB;

    public ChoiceRowLambda(String title, O0.o_2 style, boolean selected, boolean enabled, int flags, int flagsB) {
        this.title = title;
        this.style = style;
        this.selected = selected;
        this.enabled = enabled;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).getClass();
        // Only flags is altered: its lowest bit is set before C0.d_2.Y, so 0 becomes 1 and 3 stays
        // 3.
        AppUtilsKt.videoPlayerView(this.title, this.style, this.selected, this.enabled, c, C0.d_2.Y(this.flags | 1), this.flagsB);
        return number.F_2.a;
    }
}
