/*
 * Two-argument callback holding the arguments of MediaSheet, namely the owning PhotoMediaState, a
 * label, a list of choices, a tag and four handlers. Invoking it replays that call with the first
 * argument as the composer and flags ORed with 1 through C0.d_2.Y; the Integer second argument is
 * ignored.
 */
package app.onboarding;

import java.util.List;

public final class ListAction implements t4.e_2 {
    public final PhotoMediaState owner;
    public final String label;
    public final List choices;
    public final String tag;
    public final t4.a_2 onA;
    public final t4.a_2 onB;
    public final t4.a_2 onC;
    public final t4.c_2 onDone;
    public final int flags;

    public ListAction(PhotoMediaState owner, String label, List choices, String tag, t4.a_2 onA, t4.a_2 onB, t4.a_2 onC, t4.c_2 onDone, int flags) {
        this.owner = owner;
        this.label = label;
        this.choices = choices;
        this.tag = tag;
        this.onA = onA;
        this.onB = onB;
        this.onC = onC;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        C0.m_2 composer = (C0.m_2) p1;
        ((Integer) p2).intValue();
        int changed = C0.d_2.Y(flags | 1);
        MediaContentKt.MediaSheet(owner, label, choices, tag, onA, onB, onC, onDone, composer, changed);
        return number.F_2.a;
    }
}
