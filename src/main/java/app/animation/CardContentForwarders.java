/*
 * Gives Java callers static entry points to two Kotlin composables, passing the composer, changed
 * flags and defaults masks through unchanged, so each callee applies its own default handling.
 */
package app.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import app.events.screen.CardComposables;
import app.ui.components.CardsKt;
import app.ui.components.ChipStyle;
import kotlin.jvm.functions.Function0;

/** The composables that CardContentRenderer (compiled-form Kotlin) calls with an explicit composer. */
public final class CardContentForwarders {
    /**
     * Private, as only the static methods are used.
     */
    private CardContentForwarders() {
    }

    /** CardComposables.HighlightedCard. */
    public static void HighlightedCard(String text, String iconName, boolean highlighted, Composer composer, int changed, int defaults) {
        // defaults is the callee's bitmask of parameters left at their declared defaults, so for
        // those the value passed is not used.
        CardComposables.HighlightedCard(text, iconName, highlighted, composer, changed, defaults);
    }

    /** The kit's Chip. */
    public static void TextChip(String text, Modifier modifier, ChipStyle style, Dp width, float height, float skeletonAlpha,
                                Color backgroundColor, Color contentColor, Function0 onClick, Function0 onSecondaryClick,
                                Composer composer, int changed, int defaults) {
        // The argument order here decides which value each Chip parameter receives; height and
        // skeletonAlpha are both floats and the two handlers both Function0, so swapping either
        // pair would still compile.
        CardsKt.Chip(text, modifier, style, width, height, skeletonAlpha, backgroundColor, contentColor, onClick, onSecondaryClick,
                composer, changed, defaults);
    }
}
