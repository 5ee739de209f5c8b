/*
 * Recomposition callback that stores all nineteen arguments of one ListItemContent call. When
 * invoked with a Composer, it calls ListItemContent again with the sixteen values in the same
 * order, then the Composer and the three masks. No value is changed except the two masks processed
 * in invoke.
 */
package app.render;

public final class LargeContentRenderer implements app.functions.Function2 {
    public final Integer id;
    public final app.modifier.Modifier style;
    public final long color;
    public final String fontFamily;
    public final long letterSpacing;
    public final app.graphics.ColorValue textDecoration;
    public final app.functions.Action onClick;
    public final String text;
    public final java.util.List tags;
    public final long duration;
    public final app.text.TextStyle shape;
    public final String label;
    public final long timeout;
    public final app.text.TextStyle border;
    public final Integer count;
    public final app.functions.Action onRetry;
    /**
     * changed, defaults and extra are the masks from the original call. They must be passed in the
     * order ListItemContent declares its mask parameters.
     */
    public final int changed;
    public final int defaults;
    public final int extra;

    public LargeContentRenderer(Integer id, app.modifier.Modifier style, long color, String fontFamily, long letterSpacing, app.graphics.ColorValue textDecoration, app.functions.Action onClick, String text, java.util.List tags, long duration, app.text.TextStyle shape, String label, long timeout, app.text.TextStyle border, Integer count, app.functions.Action onRetry, int changed, int defaults, int extra) {
        this.id = id;
        this.style = style;
        this.color = color;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.onClick = onClick;
        this.text = text;
        this.tags = tags;
        this.duration = duration;
        this.shape = shape;
        this.label = label;
        this.timeout = timeout;
        this.border = border;
        this.count = count;
        this.onRetry = onRetry;
        this.changed = changed;
        this.defaults = defaults;
        this.extra = extra;
    }

    public Object invoke(Object p1, Object p2) {
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed into the stored change mask before updateChangedFlags processes it.
        int changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
        // defaults goes through updateChangedFlags without the extra bit, and extra is passed on
        // exactly as stored.
        int defaults = app.compose.ComposeUpdater.updateChangedFlags(this.defaults);
        app.functions.Action onRetry = this.onRetry;
        int extra = this.extra;
        app.ui.util.ComposeUtils.ListItemContent(this.id, this.style, this.color, this.fontFamily, this.letterSpacing, this.textDecoration, this.onClick, this.text, this.tags, this.duration, this.shape, this.label, this.timeout, this.border, this.count, onRetry, composer, changed, defaults, extra);
        return number.Unit.INSTANCE;
    }
}
