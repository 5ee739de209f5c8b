/*
 * Wraps composable content in a Material 3 theme that uses the shared colors scheme and a
 * Typography copied from the surrounding one, with five of its slots swapped for the app's own
 * styles. ThemedContent follows Compose's restart-group protocol. It records whether style
 * changed, skips when it is allowed to, and otherwise calls MaterialTheme. It then registers
 * itself so it can re-run on recomposition.
 */
package app.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class AppTheme {
    public static final ColorScheme colors;

    public static final void ThemedContent(Function2<Composer, Integer, Unit> style, Composer composer, int i) {
        Composer composerImpl = composer;
        // Opens the restart group under a fixed key. The endRestartGroup call below closes it on
        // both branches, so returning early between the two would leave the composer unbalanced.
        composerImpl = composerImpl.startRestartGroup(1112930552);
        int i2 = i;
        if ((i2 & 6) == 0) {
            // This runs only when the caller left style's bits unknown: 4 marks style as changed
            // and 2 as unchanged.
            i2 |= composerImpl.changedInstance(style) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((i2 & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Reads the typography supplied by any enclosing theme, so every slot not replaced
            // below keeps that theme's style.
            Typography defaultTypography = (Typography) composerImpl.consume(TypographyKt.getLocalTypography());
            // The arguments follow Material 3's positional order. bodySmall fills titleLarge,
            // emphasis fills both titleMedium and labelLarge, variable fills bodyLarge, and
            // caption fills bodyMedium.
            Typography text = new Typography(defaultTypography.getDisplayLarge(), defaultTypography.getDisplayMedium(), defaultTypography.getDisplaySmall(), defaultTypography.getHeadlineLarge(), defaultTypography.getHeadlineMedium(), defaultTypography.getHeadlineSmall(), app.theme.Typography.getBodySmall(), app.theme.Typography.getEmphasis(), defaultTypography.getTitleSmall(), app.theme.Typography.getVariable(), app.theme.Typography.getCaption(), defaultTypography.getBodySmall(), app.theme.Typography.getEmphasis(), defaultTypography.getLabelMedium(), defaultTypography.getLabelSmall());
            // i2 << 9 & 7168 moves style's change bits into the fourth argument's slot. For
            // example, 4 becomes 2048. Shapes (bit 2 of the last argument) keep their default.
            MaterialThemeKt.MaterialTheme(colors, null, text, style, composerImpl, 6 | i2 << 9 & 7168, 2);
        }
        // Register the block that re-runs this content on recomposition
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // i | 1 sets the force bit, so the restarted call runs even when style is unchanged.
            scope.updateScope((c, changed) -> { ThemedContent(style, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    static {
        // This runs once, at class load, so every ThemedContent call shares this one final scheme.
        colors = ThemeColors.lightScheme(ColorTokens.getNeutral100(), ColorTokens.getWhite(), ColorTokens.getNeutral200(), ColorTokens.getBlack(), ColorTokens.getWhite(), ColorTokens.getBlack(), ColorTokens.getWhite(), ColorTokens.getBlack(), ColorTokens.getNeutral300(), ColorTokens.getAccent(), ColorTokens.getBackground(), ColorTokens.getWhite(), ColorTokens.getHighlight());
    }

}
