/*
 * Holds every argument of one EventCardsKt.ActionButton call, so invoke can replay that call later
 * with the same values and the composer it is given.
 */
package app.feed;

public final class BorderedBoxLambda implements t4.e_2 {

    public final long color;
    public final t4.a_2 content;
    public final float elevation;
    public final long borderColor;
    public final float borderWidth;
    public final String label;
    public final K0.b_2 shape;
    /**
     * changed is passed on with its lowest bit set, through C0.d_2.Y. changedFlags is passed on
     * exactly as stored.
     */
    public final int changed;
    public final int changedFlags;

    public BorderedBoxLambda(long color, t4.a_2 content, float elevation, long borderColor, float borderWidth, String label, K0.b_2 shape, int changed, int changedFlags) {
        this.color = color;
        this.content = content;
        this.elevation = elevation;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.label = label;
        this.shape = shape;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments go in constructor order. Example: changed 4 is sent as C0.d_2.Y(5).
        EventCardsKt.ActionButton(this.color, this.content, this.elevation, this.borderColor, this.borderWidth, this.label, this.shape, composer, C0.d_2.Y(this.changed | 1), this.changedFlags);
        return number.F_2.a;
    }
}
