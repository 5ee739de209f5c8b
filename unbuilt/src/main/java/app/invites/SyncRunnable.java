/*
 * Stores arguments for one of three composables and calls it when a composer invokes the function
 * with an m_2 and an Integer; the Integer is unboxed but unused. The first constructor always
 * yields variant 0, which renders CardComposables.InvitationsContent with two lists. The second
 * constructor takes its variant from its last argument: 1 draws code input boxes, and any other
 * value draws a chat text field.
 */
package app.invites;

import C0.d_2;
import C0.m_2;
import O0.o_2;
import app.events.screen.CardComposables;
import app.render.Payload;
import app.ui.components.CardsKt;
import number.F_2;
import t4.a_2;
import t4.c_2;
import t4.e_2;

import java.util.List;

public final class SyncRunnable implements e_2 {
    public final int variant;
    public final boolean flag;
    public final String text;
    /**
     * primary and secondary are typed Object because their meaning depends on variant: two lists
     * for 0, a list and a String for 1, and a String and a Payload otherwise.
     */
    public final Object primary;
    public final Object secondary;
    public final Object extra;
    public final c_2 callback;
    public final int changed;

    public SyncRunnable(boolean z, String str, List list, List list2, a_2 action, c_2 function1, int i) {
        this.variant = 0;
        this.flag = z;
        this.text = str;
        this.primary = list;
        this.secondary = list2;
        this.extra = action;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * The caller must pass obj and obj2 of the types that invoke casts to for variant i2, or
     * invoke throws ClassCastException.
     */
    public SyncRunnable(String str, Object obj, Object obj2, o_2 modifier, c_2 function1, boolean z, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.primary = obj;
        this.secondary = obj2;
        this.extra = modifier;
        this.callback = function1;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                CardComposables.InvitationsContent(this.flag, this.text, (List) this.primary, (List) this.secondary, (a_2) this.extra, this.callback, composer, d_2.Y(this.changed | 1));
                return F_2.a;
            case 1:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).intValue();
                CardsKt.drawCodeInputBoxes(this.text, (List) this.primary, (String) this.secondary, (o_2) this.extra, this.callback, this.flag, composer2, d_2.Y(this.changed | 1));
                return F_2.a;
            default:
                m_2 composer3 = (m_2) obj;
                ((Integer) obj2).intValue();
                CardsKt.ChatTextField(this.text, (String) this.primary, (Payload) this.secondary, (o_2) this.extra, this.callback, this.flag, composer3, d_2.Y(this.changed | 1));
                return F_2.a;
        }
    }
}
