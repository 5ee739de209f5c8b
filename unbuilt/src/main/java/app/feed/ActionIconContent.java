package app.feed;

import app.animation.ComposeImageLoaders;
import app.theme.ColorTokens;
import app.ui.components.CardsKt;

/**
 * Six shared instances are selected by variant. A variant outside 0–5 falls to the default branch,
 * which draws send_note_heavy.svg at size 22 in neutral100. None of the constants here use that
 * branch.
 */
public final class ActionIconContent implements t4.e_2 {
    /**
     * Drawn at size 24 in black. The cross and heart icons use 28 in white.
     */
    public static final ActionIconContent filterHeavyIcon = new ActionIconContent(0);
    public static final ActionIconContent blankIcon = new ActionIconContent(1);
    public static final ActionIconContent crossIcon = new ActionIconContent(2);
    public static final ActionIconContent heartIcon = new ActionIconContent(3);
    /**
     * Draws exactly what crossIcon draws. The branches are separate, so changing one does not
     * change the other.
     */
    public static final ActionIconContent crossIconLarge = new ActionIconContent(4);
    /**
     * Draws exactly what heartIcon draws, in its own branch.
     */
    public static final ActionIconContent heartIconLarge = new ActionIconContent(5);
    public final int variant;

    public ActionIconContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                C0.m_2 composer = (C0.m_2) obj;
                // When the low two bits of the flags equal 2 and C() holds, Q() is called and
                // nothing is drawn. Every branch repeats this check.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl = (C0.q_2) composer;
                    if (composerImpl.C()) {
                        composerImpl.Q();
                        return number.F_2.a;
                    }
                }
                long i = ColorTokens.black;
                ComposeImageLoaders.loadTintedIcon("filters_24_heavy.svg", null, 24, new V0.x_2(i), composer, 390);
                return number.F_2.a;
            case 1:
                C0.m_2 composer2 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl2 = (C0.q_2) composer2;
                    if (composerImpl2.C()) {
                        composerImpl2.Q();
                        return number.F_2.a;
                    }
                }
                // Variant 1 draws CardsKt.FooterBar rather than a tinted icon.
                CardsKt.FooterBar(null, composer2, 0);
                return number.F_2.a;
            case 2:
                C0.m_2 composer3 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl3 = (C0.q_2) composer3;
                    if (composerImpl3.C()) {
                        composerImpl3.Q();
                        return number.F_2.a;
                    }
                }
                long i2 = ColorTokens.white;
                ComposeImageLoaders.loadTintedIcon("cross_filled.svg", null, 28, new V0.x_2(i2), composer3, 390);
                return number.F_2.a;
            case 3:
                C0.m_2 composer4 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl4 = (C0.q_2) composer4;
                    if (composerImpl4.C()) {
                        composerImpl4.Q();
                        return number.F_2.a;
                    }
                }
                long i3 = ColorTokens.white;
                ComposeImageLoaders.loadTintedIcon("heart_filled.svg", null, 28, new V0.x_2(i3), composer4, 390);
                return number.F_2.a;
            case 4:
                C0.m_2 composer5 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl5 = (C0.q_2) composer5;
                    if (composerImpl5.C()) {
                        composerImpl5.Q();
                        return number.F_2.a;
                    }
                }
                long i4 = ColorTokens.white;
                ComposeImageLoaders.loadTintedIcon("cross_filled.svg", null, 28, new V0.x_2(i4), composer5, 390);
                return number.F_2.a;
            case 5:
                C0.m_2 composer6 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl6 = (C0.q_2) composer6;
                    if (composerImpl6.C()) {
                        composerImpl6.Q();
                        return number.F_2.a;
                    }
                }
                long i5 = ColorTokens.white;
                ComposeImageLoaders.loadTintedIcon("heart_filled.svg", null, 28, new V0.x_2(i5), composer6, 390);
                return number.F_2.a;
            default:
                C0.m_2 composer7 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    C0.q_2 composerImpl7 = (C0.q_2) composer7;
                    if (composerImpl7.C()) {
                        composerImpl7.Q();
                        return number.F_2.a;
                    }
                }
                long i6 = ColorTokens.neutral100;
                ComposeImageLoaders.loadTintedIcon("send_note_heavy.svg", null, 22, new V0.x_2(i6), composer7, 390);
                return number.F_2.a;
        }
    }
}
