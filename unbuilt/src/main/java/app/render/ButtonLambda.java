/*
 * Stores the arguments for AppScreens.SelectableItemRow. When invoked with two arguments, it calls
 * that method with them plus the first argument and returns number.F_2.a.
 */
package app.render;

import app.input.AppScreens;

public final class ButtonLambda implements t4.e_2 {
    public final SelectableItem style;
    public final O0.o_2 modifier;
    public final t4.c_2 onClick;
    public final float elevation;
    public final int flags;
    public final int flagsB;

    public ButtonLambda(SelectableItem style, O0.o_2 modifier, t4.c_2 onClick, float elevation, int flags, int flagsB) {
        this.style = style;
        this.modifier = modifier;
        this.onClick = onClick;
        this.elevation = elevation;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument must be a non-null Integer, or a ClassCastException or
        // NullPointerException ends the call before anything is drawn.
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).getClass();
        // flags | 1 sets the lowest bit, so flags 4 is passed as 5 and 5 stays 5; flagsB goes
        // through unchanged.
        AppScreens.SelectableItemRow(this.style, this.modifier, this.onClick, this.elevation, c, C0.d_2.Y(this.flags | 1), this.flagsB);
        return number.F_2.a;
    }
}
