/*
 * One two-argument callable that stands for three composable calls, picked by a kind that each
 * constructor fixes. Kind 0 calls CardsKt.drawCodeField, 1 calls CardsKt.TextChip, and 2 calls
 * AppScreens.PremiumPriceCard. payload and callback are typed loosely so that each constructor can
 * store its own pair, and invoke casts them back for its branch.
 */
package app.render;

import app.input.AppScreens;
import app.ui.components.CardsKt;

public final class DispatchLambda implements t4.e_2 {
    public final int kind;
    public final String title;
    public final boolean enabled;
    public final O0.o_2 style;
    public final int flags;
    public final int flagsB;
    /**
     * Holds a CodeFieldType for kind 0, an I1.e_2 for kind 1 and a String for kind 2. The casts in
     * invoke depend on this matching kind.
     */
    public final Comparable payload;
    public final Object callback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the all-String constructor sets kind 2, but any kind other than 0 or 1 would also
        // take the default branch.
        switch (this.kind) {
            case 0:
                C0.m_2 c0 = (C0.m_2) obj;
                ((Integer) obj2).getClass();
                // Here flags is passed raw and only flagsB gets its lowest bit set, the reverse of
                // the other two branches. For example, flags 3 and flagsB 4 arrive as 3 and 5.
                CardsKt.drawCodeField(this.title, this.style, this.flags, (CodeFieldType) this.payload, (t4.c_2) this.callback, this.enabled, c0, C0.d_2.Y(this.flagsB | 1));
                return number.F_2.a;
            case 1:
                C0.m_2 c02 = (C0.m_2) obj;
                ((Integer) obj2).getClass();
                CardsKt.TextChip(this.title, this.enabled, this.style, (I1.e_2) this.payload, (t4.a_2) this.callback, c02, C0.d_2.Y(this.flags | 1), this.flagsB);
                return number.F_2.a;
            default:
                C0.m_2 c03 = (C0.m_2) obj;
                ((Integer) obj2).getClass();
                // Both payload and callback are cast to String, which holds only when the 2-kind
                // constructor stored them.
                AppScreens.PremiumPriceCard(this.title, (String) this.payload, (String) this.callback, this.style, this.enabled, c03, C0.d_2.Y(this.flags | 1), this.flagsB);
                return number.F_2.a;
        }
    }

    public DispatchLambda(String str, String str2, String str3, O0.o_2 modifier, boolean z, int i, int i2) {
        this.kind = 2;
        this.title = str;
        this.payload = str2;
        this.callback = str3;
        this.style = modifier;
        this.enabled = z;
        this.flags = i;
        this.flagsB = i2;
    }

    public DispatchLambda(String str, boolean z, O0.o_2 modifier, I1.e_2 floatUtils, t4.a_2 action, int i, int i2) {
        this.kind = 1;
        this.title = str;
        this.enabled = z;
        this.style = modifier;
        this.payload = floatUtils;
        this.callback = action;
        this.flags = i;
        this.flagsB = i2;
    }

    /**
     * The int after the modifier becomes flags and the last int becomes flagsB, which the
     * code-field branch passes through C0.d_2.Y.
     */
    public DispatchLambda(String str, O0.o_2 modifier, int i, CodeFieldType type, t4.c_2 function1, boolean z, int i2) {
        this.kind = 0;
        this.title = str;
        this.style = modifier;
        this.flags = i;
        this.payload = type;
        this.callback = function1;
        this.enabled = z;
        this.flagsB = i2;
    }
}
