/*
 * Holds a fixed set of TabSheetShape constants built once in the static initializer. Five are
 * built from OnboardingState presets, one from a literal 1000, and two use EXTRA_LARGE in only two
 * of the four slots. The last one has all four slots zero. getUnbounded returns the instance built
 * with 1000.
 */
package app.render;

public abstract class SizeDefaults {
    public static final TabSheetShape extraSmall;
    public static final TabSheetShape extraLarge;
    public static final TabSheetShape horizontal;
    public static final TabSheetShape large;
    public static final TabSheetShape medium;
    public static final TabSheetShape singleEdge;
    public static final TabSheetShape small;
    public static final TabSheetShape unbounded;
    public static final TabSheetShape vertical;

    static {
        int i = 16;
        float f = 0.0f;
        // The mask 30 is passed where only the first slot is given. The two shapes that fill two
        // slots use 16 instead.
        int defaultsMask = 30;
        extraSmall = new TabSheetShape(OnboardingState.EXTRA_SMALL, f, f, f, defaultsMask);
        small = new TabSheetShape(OnboardingState.SMALL, f, f, f, defaultsMask);
        medium = new TabSheetShape(OnboardingState.MEDIUM, f, f, f, defaultsMask);
        large = new TabSheetShape(OnboardingState.LARGE, f, f, f, defaultsMask);
        extraLarge = new TabSheetShape(OnboardingState.EXTRA_LARGE, f, f, f, defaultsMask);
        unbounded = new TabSheetShape(1000, f, f, f, defaultsMask);
        // horizontal fills the first two slots and vertical the last two, each with EXTRA_LARGE
        // and zeros elsewhere.
        horizontal = new TabSheetShape(OnboardingState.EXTRA_LARGE, OnboardingState.EXTRA_LARGE, f, f, i);
        vertical = new TabSheetShape(f, f, OnboardingState.EXTRA_LARGE, OnboardingState.EXTRA_LARGE, i);
        singleEdge = new TabSheetShape(f, f, f, f, defaultsMask);
    }

    public static TabSheetShape getUnbounded() {
        return SizeDefaults.unbounded;
    }
}
