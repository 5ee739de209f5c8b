/*
 * Replays a three-slot call with start, middle and end. Kind 0 goes to
 * EventCardsKt.SkipAndWriteButtons, and any other kind goes to ComposeComponents.SplitLayout.
 */
package app.feed;

import app.onboarding.ComposeComponents;

public final class RowLambda implements t4.e_2 {

    public final int kind;
    public final t4.a_2 start;
    public final t4.a_2 middle;
    public final t4.a_2 end;
    public final int changed;

    public RowLambda(t4.a_2 start, t4.a_2 middle, t4.a_2 end, int changed, int kind) {
        this.kind = kind;
        this.start = start;
        this.middle = middle;
        this.end = end;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // The three slots keep the same order for both targets, and both get changed with bit 0
        // set. For example, a stored 0 becomes C0.d_2.Y(1).
        switch (kind) {
            case 0:
                EventCardsKt.SkipAndWriteButtons(this.start, this.middle, this.end, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                ComposeComponents.SplitLayout(this.start, this.middle, this.end, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
