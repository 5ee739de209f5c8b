/*
 * Replays one of two calls that take a single size. Mode 0 calls
 * CardComposables.drawPremiumScreen, and every other mode calls CardComposables.renderDivider,
 * both with the stored size.
 */
package app.feed;

import app.events.screen.CardComposables;

public final class ModalSlotLambda implements t4.e_2 {

    public final int mode;
    public final float size;
    public final int changed;

    public ModalSlotLambda(float size, int changed, int mode) {
        this.mode = mode;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                // Both branches pass changed with bit 0 set through C0.d_2.Y.
                CardComposables.drawPremiumScreen(this.size, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                CardComposables.renderDivider(this.size, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
