/*
 * Replays AppScreens.RotatedLabel with the stored text, color, font size, line height and style
 * each time invoke runs.
 */
package app.feed;

import app.input.AppScreens;

public final class LabelLambda implements t4.e_2 {

    public final String text;
    public final long color;
    public final float fontSize;
    public final float lineHeight;
    public final O0.o_2 fontStyle;
    public final int changed;

    public LabelLambda(String text, long color, float fontSize, float lineHeight, O0.o_2 fontStyle, int changed) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontStyle = fontStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed is passed with bit 0 set. For example, a stored 2 becomes C0.d_2.Y(3).
        AppScreens.RotatedLabel(this.text, this.color, this.fontSize, this.lineHeight, this.fontStyle, composer, C0.d_2.Y(this.changed | 1));
        return number.F_2.a;
    }
}
