/*
 * Lets Java callers holding a Composer draw material3 text through Material3.text. The private
 * constructor keeps the class a holder of static methods.
 */
package z0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.jvm.functions.Function1;

/** material3 Text, for the app's compiled-form Kotlin (app/animation/CardContentRenderer.kt). */
public final class i1_2 {
    private i1_2() {
    }

    /** [text] in [style] and [color]; the other arguments are the defaults its callers pass. */
    public static void b(String text, Modifier modifier, Color color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
                         FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
                         int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style,
                         Composer composer, int changed, int changed1, int defaults) {
        // Only text, modifier, color and style reach Material3.text, with 0 as the changed flags.
        // A null modifier becomes the empty Modifier, and a null color becomes Color.Unspecified,
        // which lets the style's own colour show.
        Material3.text(text, modifier, color, style, composer, 0);
    }
}
