/*
 * Recomposition callback that captures every argument of one TagCard call. When invoked with a
 * Composer, it calls TagCard again with the same eleven values in the same order, followed by the
 * Composer and two masks.
 */
package app.render;

public final class ContentRenderer implements app.functions.Function2 {
    public final Integer minLines;
    public final Integer maxLines;
    public final String title;
    public final java.util.ArrayList items;
    public final app.modifier.Modifier style;
    public final java.util.List tags;
    public final long timeout;
    public final boolean enabled;
    public final float weight;
    public final String label;
    public final String hint;
    /**
     * This is the change mask from the original call. invoke ORs 1 into it before passing it
     * through updateChangedFlags.
     */
    public final int changed;
    /**
     * Unlike changed, this default-argument mask goes through updateChangedFlags without bit 0
     * being set.
     */
    public final int defaults;

    public ContentRenderer(Integer minLines, Integer maxLines, String title, java.util.ArrayList items, app.modifier.Modifier style, java.util.List tags, long timeout, boolean enabled, float weight, String label, String hint, int changed, int defaults) {
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.title = title;
        this.items = items;
        this.style = style;
        this.tags = tags;
        this.timeout = timeout;
        this.enabled = enabled;
        this.weight = weight;
        this.label = label;
        this.hint = hint;
        this.changed = changed;
        this.defaults = defaults;
    }

    public Object invoke(Object p1, Object p2) {
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        int changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
        int defaults = app.compose.ComposeUpdater.updateChangedFlags(this.defaults);
        java.util.ArrayList items = this.items;
        String label = this.label;
        String hint = this.hint;
        app.ui.util.ComposeUtils.TagCard(this.minLines, this.maxLines, this.title, items, this.style, this.tags, this.timeout, this.enabled, this.weight, label, hint, composer, changed, defaults);
        return number.Unit.INSTANCE;
    }
}
