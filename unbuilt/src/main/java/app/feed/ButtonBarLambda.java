/*
 * Replays CardComposables.drawFilterFields with the stored modifier, padding and style each time
 * invoke runs, using the composer passed as the first argument.
 */
package app.feed;

import app.events.screen.CardComposables;

public final class ButtonBarLambda implements t4.e_2 {

    public final int mode;
    public final PlFilterCells modifier;
    public final float padding;
    public final FiltersTapsState style;
    public final int changed;

    public ButtonBarLambda(PlFilterCells modifier, float padding, FiltersTapsState style, int changed, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.padding = padding;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // mode selects a branch, but both branches issue the identical call, so every mode gives
        // the same output.
        switch (mode) {
            case 0:
                // changed goes through C0.d_2.Y with bit 0 forced on. For example, a stored 6 is
                // passed as Y(7).
                CardComposables.drawFilterFields(this.modifier, this.padding, this.style, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                CardComposables.drawFilterFields(this.modifier, this.padding, this.style, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
