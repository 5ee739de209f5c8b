/*
 * Recomposition callback that captures every argument of one TextWithIcon call. When invoked with
 * a Composer, it calls TextWithIcon again with the same fourteen values in order, followed by the
 * Composer and the three masks.
 */
package app.render;

public final class TextFieldForwarder implements app.functions.Function2 {
    public final String text;
    public final app.modifier.Modifier style;
    public final ButtonSize size;
    public final ButtonStyle typography;
    public final ButtonState shapes;
    public final Integer maxLines;
    public final float minHeight;
    public final float maxHeight;
    public final app.graphics.ColorValue leadingIcon;
    public final app.graphics.ColorValue trailingIcon;
    public final app.graphics.ColorValue prefix;
    public final boolean enabled;
    public final boolean readOnly;
    public final app.functions.Action onClick;
    /**
     * changed, defaults and extra are masks from the original call. They are forwarded in that
     * order after the Composer.
     */
    public final int changed;
    public final int defaults;
    public final int extra;

    public TextFieldForwarder(String text, app.modifier.Modifier style, ButtonSize size, ButtonStyle typography, ButtonState shapes, Integer maxLines, float minHeight, float maxHeight, app.graphics.ColorValue leadingIcon, app.graphics.ColorValue trailingIcon, app.graphics.ColorValue prefix, boolean enabled, boolean readOnly, app.functions.Action onClick, int changed, int defaults, int extra) {
        this.text = text;
        this.style = style;
        this.size = size;
        this.typography = typography;
        this.shapes = shapes;
        this.maxLines = maxLines;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
        this.extra = extra;
    }

    public Object invoke(Object p1, Object p2) {
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed into the stored change mask before updateChangedFlags processes it.
        int changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
        // defaults goes through updateChangedFlags without the extra bit, while extra is passed
        // through untouched.
        int defaults = app.compose.ComposeUpdater.updateChangedFlags(this.defaults);
        app.functions.Action onClick = this.onClick;
        int extra = this.extra;
        app.ui.util.ComposeUtils.TextWithIcon(this.text, this.style, this.size, this.typography, this.shapes, this.maxLines, this.minHeight, this.maxHeight, this.leadingIcon, this.trailingIcon, this.prefix, this.enabled, this.readOnly, onClick, composer, changed, defaults, extra);
        return number.Unit.INSTANCE;
    }
}
