/*
 * Adapts stored screen arguments into a two-argument function that a composer calls. invoke casts
 * the first argument to the composer type m_2, unboxes the second as an Integer without using it,
 * and forwards the stored values to a screen composable. Variants 0 and 1 both render
 * CardComposables.EventsScreen, and any other variant renders ComposeUtils.MainScreen.
 */
package app.invites;

import C0.d_2;
import C0.m_2;
import O0.o_2;
import app.di.AppContainer;
import app.events.screen.CardComposables;
import app.ui.util.ComposeUtils;
import number.F_2;
import t4.a_2;
import t4.c_2;
import t4.e_2;

public final class ActionInvoker implements e_2 {
    public final int variant;
    public final AppContainer container;
    /**
     * Holds an a_2 when built by the first constructor and an o_2 when built by the second, and
     * invoke casts it by variant. The first constructor therefore needs a variant of 0 or 1, or
     * the o_2 cast for MainScreen throws ClassCastException.
     */
    public final Object extra;
    public final c_2 callback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final a_2 action;
    public final int flags;
    public final String text;

    public ActionInvoker(AppContainer appContainer, a_2 action, c_2 function1, String str, boolean z, boolean z2, a_2 action2, int i, int i2) {
        this.variant = i2;
        this.container = appContainer;
        this.action = action;
        this.callback = function1;
        this.text = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.extra = action2;
        this.flags = i;
    }

    /**
     * Fixes variant at 2, which routes invoke to MainScreen.
     */
    public ActionInvoker(AppContainer appContainer, o_2 modifier, String str, boolean z, boolean z2, a_2 action, c_2 function1, int i) {
        this.variant = 2;
        this.container = appContainer;
        this.extra = modifier;
        this.text = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.action = action;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                // flags has its lowest bit set before d_2.Y, so flags 6 becomes 7 and flags 7
                // stays 7.
                CardComposables.EventsScreen(this.container, this.action, this.callback, this.text, this.firstFlag, this.secondFlag, (a_2) this.extra, composer, d_2.Y(this.flags | 1));
                return F_2.a;
            case 1:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).intValue();
                CardComposables.EventsScreen(this.container, this.action, this.callback, this.text, this.firstFlag, this.secondFlag, (a_2) this.extra, composer2, d_2.Y(this.flags | 1));
                return F_2.a;
            default:
                m_2 composer3 = (m_2) obj;
                ((Integer) obj2).intValue();
                ComposeUtils.MainScreen(this.container, (o_2) this.extra, this.text, this.firstFlag, this.secondFlag, this.action, this.callback, composer3, d_2.Y(this.flags | 1));
                return F_2.a;
        }
    }
}
