/*
 * Wraps style's content in a theme built from the shared colors and a text set. The text set
 * copies most entries from the ambient one, read through k1.a, and fills five positions from the
 * app's Typography. Change flags decide whether the body is skipped, and the restart scope is
 * given a block that re-runs it.
 */
package app.theme;

import C0.m_2;
import C0.q_2;
import C0.y0_2;

import app.render.MediaUiState;

import K0.b_2;

import z0.H_2;
import z0.j1_2;
import z0.k1;
import z0.s_2;
import z0.u_2;

public abstract class AppTheme {
    public static final s_2 colors;

    public static final void ThemedContent(b_2 style, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.Y(1112930552);
        int i2 = i;
        if ((i2 & 6) == 0) {
            i2 |= composerImpl.i(style) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((i2 & 3) == 2 && composerImpl.C()) {
            composerImpl.Q();
        } else {
            j1_2 defaultTypography = (j1_2) composerImpl.l(k1.a);
            // Positions 7, 8, 10, 11 and 13 come from Typography, with emphasis filling both 8 and
            // 13. Every other position copies defaultTypography's field of the same letter, a
            // through o.
            j1_2 text = new j1_2(defaultTypography.a, defaultTypography.b, defaultTypography.c, defaultTypography.d, defaultTypography.e, defaultTypography.f, Typography.getBodySmall(), Typography.getEmphasis(), defaultTypography.i, Typography.getVariable(), Typography.getCaption(), defaultTypography.l, Typography.getEmphasis(), defaultTypography.n, defaultTypography.o);
            // The shift moves style's change state from the first slot into the fourth argument's
            // slot; a value of 2 becomes 1024.
            H_2.a(colors, null, text, style, composerImpl, 6 | i2 << 9 & 7168);
        }
        // Register the block that re-runs this content on recomposition
        y0_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new MediaUiState(style, i, 1);
        }
    }

    static {
        // This is computed once, at class load, and shared by every ThemedContent call.
        colors = u_2.d(ColorTokens.getNeutral100(), ColorTokens.getWhite(), ColorTokens.getNeutral200(), ColorTokens.getBlack(), ColorTokens.getWhite(), ColorTokens.getBlack(), ColorTokens.getWhite(), ColorTokens.getBlack(), ColorTokens.getNeutral300(), ColorTokens.getAccent(), ColorTokens.background, ColorTokens.getWhite(), ColorTokens.getHighlight(), -80207972);
    }

}
