/*
 * Holds fixed button dimensions and measures the pixel width of a title or subtitle string. The
 * measurement uses the given TextMeasurer and TextStyle against constraints built from WIDTH,
 * which is converted with the Density through roundToPx. Both measure methods take the same path.
 */
package app.profile2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import app.ui.util.ComposeUtils;
import kotlin.collections.CollectionsKt;

public abstract class ButtonDimens {
    public static final float WIDTH = 358.0f;
    public static final float HEIGHT = 80.0f;
    public static final float PADDING = 20.0f;
    public static final float ICON_SIZE = 24.0f;

    public static final int measureTitleWidth(Density density, String s, TextMeasurer textMeasurer, TextStyle textStyle) {
        // An empty string skips the TextMeasurer entirely and returns 1 instead of a measured
        // width.
        if (s.length() == 0) {
            return 1;
        }
        return ComposeUtils.width(ComposeUtils.measure(textMeasurer, new AnnotatedString(s, CollectionsKt.emptyList(), CollectionsKt.emptyList()), textStyle, ComposeUtils.createConstraintsDefault(ComposeUtils.roundToPx(density, WIDTH), 0, 13), 1980));
    }

    /**
     * Builds the same AnnotatedString, constraints and measure call as measureTitleWidth, so the
     * two return equal results for equal arguments.
     */
    public static final int measureSubtitleWidth(Density density, String s, TextMeasurer textMeasurer, TextStyle textStyle) {
        if (s.length() == 0) {
            return 1;
        }
        return ComposeUtils.width(ComposeUtils.measure(textMeasurer, new AnnotatedString(s, CollectionsKt.emptyList(), CollectionsKt.emptyList()), textStyle, ComposeUtils.createConstraintsDefault(ComposeUtils.roundToPx(density, WIDTH), 0, 13), 1980));
    }
}
