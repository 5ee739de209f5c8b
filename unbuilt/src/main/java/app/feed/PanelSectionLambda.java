/*
 * Replays EventCardsKt.MatchScreen with a stored host, modifier and two callbacks each time invoke
 * runs, using the composer passed as the first argument.
 */
package app.feed;

import app.di.AppContainer;

public final class PanelSectionLambda implements t4.e_2 {

    public final int kind;
    public final AppContainer host;
    public final O0.o_2 modifier;
    public final t4.c_2 onFirst;
    public final t4.c_2 onSecond;
    public final int changed;

    public PanelSectionLambda(AppContainer host, O0.o_2 modifier, t4.c_2 onFirst, t4.c_2 onSecond, int changed, int kind) {
        this.kind = kind;
        this.host = host;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 0, kind 1 and every other value make the same MatchScreen call, so kind does not
        // change behaviour.
        switch (kind) {
            case 0:
                // changed is ORed with 1 before C0.d_2.Y. The composer is the first argument cast
                // to C0.m_2, so any other type makes invoke throw ClassCastException.
                EventCardsKt.MatchScreen(this.host, this.modifier, this.onFirst, this.onSecond, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            case 1:
                EventCardsKt.MatchScreen(this.host, this.modifier, this.onFirst, this.onSecond, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                EventCardsKt.MatchScreen(this.host, this.modifier, this.onFirst, this.onSecond, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
