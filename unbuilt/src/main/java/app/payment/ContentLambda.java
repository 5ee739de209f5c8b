/*
 * Holds every argument of TariffSheetUtils.tariffSheet so that the two-argument e_2 call can
 * re-run it later. invoke treats its first argument as the m_2 composer, checks only that the
 * second is a Number, turns the stored flag ints into two fresh values and forwards everything
 * else unchanged, returning F_2.a.
 */
package app.payment;

import C0.d_2;
import C0.m_2;
import O0.o_2;

import number.F_2;

import t4.a_2;
import t4.e_2;

import java.util.List;

public final class ContentLambda implements e_2 {

    public final List items;
    public final List seenItems;
    public final int index;
    public final boolean expand;
    public final String title;
    public final String text;
    public final String message;
    public final TariffSheetModel model;
    public final a_2 action1;
    public final a_2 action2;
    public final a_2 action3;
    public final o_2 mod;
    public final float elevation;

    public final int flag;
    public final int defaults;


    public ContentLambda(List list, List list2,
                         int idx, boolean expand, String title, String txt, String msg,
                         TariffSheetModel model, a_2 action1, a_2 action2, a_2 action3,
                         o_2 modifier, float elev, int flags, int defaultsFlag) {

        this.items = list;
        this.seenItems = list2;
        this.index = idx;
        this.expand = expand;
        this.title = title;
        this.text = txt;
        this.message = msg;
        this.model = model;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.mod = modifier;
        this.elevation = elev;
        this.flag = flags;
        this.defaults = defaultsFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Number) obj2).getClass();

        // Bit 0 is set before the d_2.Y call, so flag 6 becomes 7 and flag 7 stays 7; defaults
        // goes through d_2.Y without that bit.
        int changed1 = d_2.Y(flag | 1);
        int changed2 = d_2.Y(defaults);

        TariffSheetModel model = this.model;
        o_2 modifier = mod;
        float elevation = this.elevation;

        // Arguments follow tariffSheet's own order, with the composer and the two derived ints
        // last.
        TariffSheetUtils.tariffSheet(
                items, seenItems, index, expand,
                title, text, message,
                model, action1, action2, action3,
                modifier, elevation,
                composer, changed1, changed2
        );

        return F_2.a;
    }
}
