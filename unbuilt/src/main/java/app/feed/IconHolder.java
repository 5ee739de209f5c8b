/*
 * Holds a shared 42 by 34 shape built from fixed path data. It also holds a function that shows
 * content for a MatchState inside InterestsComposables.surfaceBox with the neutral100 color,
 * deciding from the changed bits whether to take the skip path.
 */
package app.feed;

import app.chat.ComposeScreenContent;
import app.chat.ModeComposeDispatcher;
import app.onboarding.InterestsComposables;
import app.render.SvgPathShape;
import app.theme.ColorTokens;

public abstract class IconHolder {

    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final SvgPathShape icon = new SvgPathShape(42.0f, 34.0f, "M3.172 3.392C5.306 1.203 8.352 0.000 11.928 0.000C15.187 0.000 18.668 1.438 21.000 4.252C23.318 1.441 26.785 0.000 30.072 0.000C33.639 0.000 36.680 1.198 38.819 3.381C40.936 5.547 42.000 8.513 42.000 11.802C42.000 17.467 38.884 22.025 34.938 25.569C31.004 29.105 26.062 31.801 21.966 33.781C21.666 33.926 21.333 34.001 20.995 34.000C20.657 33.999 20.325 33.922 20.026 33.775C15.929 31.775 10.987 29.099 7.053 25.582C3.108 22.049 0.000 17.506 0.000 11.805C0.000 8.523 1.058 5.557 3.172 3.392Z");

    public static void ShowIcon(MatchState matchState, C0.m_2 composer, int changed) {
        int dirty;
        C0.q_2 composerImpl = (C0.q_2) composer;
        composerImpl.Y(-995620692);
        // When bits 1 and 2 of changed are clear, dirty gains 4 or 2 depending on
        // composerImpl.i(matchState). Example: changed 0 and i true give dirty 4, and 4 & 3 is 0,
        // so the body runs. With i false, dirty is 2, which matches the skip test below.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.i(matchState) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Skip the body when the argument is unchanged and skipping is allowed
        if ((dirty & 3) == 2 && composerImpl.C()) {
            composerImpl.Q();
        } else {
            // 48 and 0 are passed as they are. The content comes from K0.c_2.b with a fixed
            // integer and a ComposeScreenContent built for the same matchState with the constant
            // 2.
            InterestsComposables.surfaceBox(ColorTokens.neutral100, K0.c_2.b(1423522521, new ComposeScreenContent(matchState, 2), composerImpl), composerImpl, 48, 0);
        }
        C0.y0_2 scope = composerImpl.u();
        if (scope != null) {
            // Stores the original changed value, not dirty, in a ModeComposeDispatcher with the
            // constant 11. This happens only when u() returns a non-null scope.
            scope.d = new ModeComposeDispatcher(matchState, changed, 11);
        }
    }
}
