package app.profile2;

import unit.Density;
import text.AnnotatedText;
import text.TextMeasurer;
import text.TextStyle;
import app.ui.util.ComposeUtils;

public abstract class ButtonDimens {
    /**
     * WIDTH is turned into pixels with density.roundToPx when text is measured.
     */
    public static final float WIDTH = 358.0f;
    public static final float HEIGHT = 80.0f;
    public static final float PADDING = 20.0f;
    public static final float ICON_SIZE = 24.0f;

    public static final int measureTitleWidth(Density density, String s, TextMeasurer textMeasurer, TextStyle textStyle) {
        // Empty text is not measured; width 1 is returned instead.
        if (s.length() == 0) {
            return 1;
        }
        return TextMeasurer.measure(textMeasurer, new AnnotatedText(6, s, null), textStyle, ComposeUtils.createConstraintsDefault(density.roundToPx(WIDTH), 0, 13), 1980).layout.width;
    }

    /**
     * Same measurement as measureTitleWidth, with the same constraints.
     */
    public static final int measureSubtitleWidth(Density density, String s, TextMeasurer textMeasurer, TextStyle textStyle) {
        if (s.length() == 0) {
            return 1;
        }
        return TextMeasurer.measure(textMeasurer, new AnnotatedText(6, s, null), textStyle, ComposeUtils.createConstraintsDefault(density.roundToPx(WIDTH), 0, 13), 1980).layout.width;
    }
}
