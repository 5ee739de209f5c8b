/*
 * Holds the app's color constants as longs. Each one is set once, at class load, to the result of
 * S_2.d on a fixed integer. Getters expose ten of the twelve fields.
 */
package app.theme;

import V0.S_2;

public abstract class ColorTokens {
    public static final long black;
    public static final long neutral200;
    public static final long neutral100;
    public static final long neutral300;
    public static final long white;
    public static final long onyx;
    public static final long accent;
    public static final long info;
    public static final long shadow;
    public static final long warning;
    public static final long highlight;
    /**
     * background has no getter, so callers read the field directly, as the AppTheme color scheme
     * does.
     */
    public static final long background;

    public static long getAccent() {
        return accent;
    }

    public static long getBlack() {
        return black;
    }

    public static long getNeutral100() {
        return neutral100;
    }

    public static long getNeutral200() {
        return neutral200;
    }

    public static long getNeutral300() {
        return neutral300;
    }

    public static long getInfo() {
        return info;
    }

    public static long getShadow() {
        return shadow;
    }

    public static long getWhite() {
        return white;
    }

    public static long getWarning() {
        return warning;
    }

    public static long getHighlight() {
        return highlight;
    }

    static {
        // No assignment here reads another token, so the order of these lines has no effect. JVM
        // class initialization makes sure every getter sees its value.
        neutral100 = S_2.d(4291194707L);
        white = S_2.d(4294967295L);
        neutral200 = S_2.d(4293380530L);
        black = S_2.d(4278190080L);
        neutral300 = S_2.d(4294109155L);
        accent = S_2.d(4283517511L);
        info = S_2.d(4289965225L);
        shadow = S_2.d(2163402723L);
        warning = S_2.d(4288577653L);
        highlight = S_2.d(4292990673L);
        background = S_2.d(4294598461L);
        onyx = S_2.d(4279966236L);
    }
}
