/*
 * Stores the arguments for AppUtilsKt.rowItem, including a title, subtitle, icon, alpha and click
 * action. When invoked, it calls rowItem with them and the first argument, and returns
 * number.F_2.a.
 */
package app.render;

import app.delegate.AppUtilsKt;

public final class LabelLambda implements t4.e_2 {
    public final String title;
    public final O0.o_2 style;
    public final String subtitle;
    public final RowIcon icon;
    public final float alpha;
    public final t4.a_2 onClick;
    public final int flags;

    public LabelLambda(String title, O0.o_2 style, String subtitle, RowIcon icon, float alpha, t4.a_2 onClick, int flags) {
        this.title = title;
        this.style = style;
        this.subtitle = subtitle;
        this.icon = icon;
        this.alpha = alpha;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        C0.m_2 c = (C0.m_2) a;
        ((Integer) b).getClass();
        // flags gets its lowest bit set before C0.d_2.Y, so 2 becomes 3; all other values pass as
        // stored.
        AppUtilsKt.rowItem(this.title, this.style, this.subtitle, this.icon, this.alpha, this.onClick, c, C0.d_2.Y(this.flags | 1));
        return number.F_2.a;
    }
}
