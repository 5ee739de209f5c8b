/*
 * Defines the app's text styles as static values built once at class load. Each style copies one
 * base style through K_2.a, with its own pair of numbers, a weight and one of two font lists. t2
 * holds createWeight entries that share one id and differ only in weight; t3 holds three b_2.g
 * entries, each with its own id. Nine getters expose styles, and AppTheme reads bodySmall,
 * emphasis, variable and caption.
 */
package app.theme;

import B1.A_2;
import B1.B_2;
import B1.H_2;
import B1.t_2;
import B1.z_2;

import G3.a_2;

import H1.f_2;
import H1.g_2;

import android.support.v4.media.session.b_2;

import app.collections.k_2;

import t.q_2;

import w1.K_2;
import w1.w_2;

public abstract class Typography {

    public static final K_2 variable;
    public static final K_2 displayLarge;
    public static final K_2 displayMedium;
    public static final K_2 headlineMedium;
    public static final K_2 headlineSmall;
    public static final K_2 titleMedium;
    public static final K_2 labelSmall;
    public static final K_2 headline;
    public static final K_2 overline;
    public static final K_2 titleSmall;
    public static final K_2 labelLarge;
    public static final K_2 caption;
    public static final K_2 emphasis;
    public static final K_2 displaySmall;

    public static K_2 getBodyLarge() {
        return displayLarge;
    }

    public static K_2 getCaption() {
        return caption;
    }

    public static K_2 getHeadline() {
        return headline;
    }

    public static K_2 getOverline() {
        return overline;
    }

    public static K_2 getTitleSmall() {
        return titleSmall;
    }

    /**
     * Returns displaySmall, which AppTheme places at the seventh position of the text set it
     * builds.
     */
    public static K_2 getBodySmall() {
        return displaySmall;
    }

    public static K_2 getEmphasis() {
        return emphasis;
    }

    public static K_2 getVariable() {
        return variable;
    }

    public static K_2 getLabelLarge() {
        return labelLarge;
    }

    /**
     * Accepts weights from 1 to 1000: both 1 and 1000 pass, while 0 or 1001 throws
     * IllegalArgumentException. The weight is used twice, once as the B_2 weight and once inside
     * the A_2 built from z_2, and every entry carries the id 2131296258.
     */
    public static H_2 createWeight(int weight) {
        B_2 fontWeight = new B_2(weight);
        if (1 > weight || weight >= 1001) {
            throw new IllegalArgumentException(q_2.c(weight, "'wght' value must be in [1, 1000]. Actual: "));
        } else {
            A_2 variationSettings = new A_2(new z_2(weight));
            return new H_2(2131296258, fontWeight, 0, variationSettings, 0);
        }
    }

    static {
        K_2 baseStyle = new K_2(0L, 0L, null, 0L, 0, 0L, new w_2(), new g_2(0, f_2.a), 15204351);
        B_2 bold = B_2.U;
        B_2 regular = B_2.V;
        B_2 bld = B_2.W;
        // All three weights lie in [1, 1000], so createWeight does not throw here. An out-of-range
        // value would make class initialization fail.
        t_2 t2 = new t_2(k_2.u0(new H_2[]{createWeight(500), createWeight(540), createWeight(700)}));
        t_2 t3 = new t_2(k_2.u0(new H_2[]{b_2.g(2131296262, bold), b_2.g(2131296260, regular), b_2.g(2131296261, bld)}));
        // Styles down to labelSmall use t3 and pass 0L as the seventh argument. From labelLarge
        // on, styles use t2 and pass a nonzero a_2.w0 or a_2.x0 value in that position.
        displayLarge = K_2.a(baseStyle, 0L, a_2.x0(30), bld, t3, null, 0L, a_2.x0(32), null, null, 16646105);
        displayMedium = K_2.a(baseStyle, 0L, a_2.x0(30), bold, t3, null, 0L, a_2.x0(32), null, null, 16646105);
        displaySmall = K_2.a(baseStyle, 0L, a_2.x0(22), regular, t3, null, 0L, a_2.x0(24), null, null, 16646105);
        headlineMedium = K_2.a(baseStyle, 0L, a_2.x0(24), regular, t3, null, 0L, a_2.x0(24), null, null, 16646105);
        headlineSmall = K_2.a(baseStyle, 0L, a_2.x0(22), bold, t3, null, 0L, a_2.x0(24), null, null, 16646105);
        titleSmall = K_2.a(baseStyle, 0L, a_2.x0(18), bld, t3, null, 0L, a_2.x0(22), null, null, 16646105);
        titleMedium = K_2.a(baseStyle, 0L, a_2.x0(18), regular, t3, null, 0L, a_2.x0(22), null, null, 16646105);
        labelSmall = K_2.a(baseStyle, 0L, a_2.x0(16), bld, t3, null, 0L, a_2.x0(20), null, null, 16646105);
        labelLarge = K_2.a(baseStyle, 0L, a_2.x0(20), regular, t2, null, a_2.w0(0.2), a_2.x0(24), null, null, 16645977);
        K_2.a(baseStyle, 0L, a_2.x0(20), regular, t2, null, a_2.x0(1), a_2.x0(16), null, null, 16645977);
        emphasis = K_2.a(baseStyle, 0L, a_2.x0(16), regular, t2, null, a_2.w0(0.2), a_2.x0(20), null, null, 16645977);
        // Uses weight 540, which caption also uses, together with "lnum, tnum", the OpenType
        // request for lining, tabular figures.
        variable = K_2.a(baseStyle, 0L, a_2.x0(16), new B_2(540), t2, "lnum, tnum", a_2.w0(0.2), a_2.x0(20), null, null, 16645913);
        headline = K_2.a(baseStyle, 0L, a_2.x0(14), regular, t2, null, a_2.w0(0.1), a_2.x0(18), null, null, 16645977);
        caption = K_2.a(baseStyle, 0L, a_2.x0(14), new B_2(540), t2, null, a_2.w0(0.1), a_2.x0(18), null, null, 16645977);
        overline = K_2.a(baseStyle, 0L, a_2.x0(12), bold, t2, null, a_2.w0(0.2), a_2.x0(16), null, null, 16645977);
    }
}
