/*
 * Recomposition callback for two composables that share one argument shape. Kind 0 replays
 * LabeledField and any other kind replays LoadingBars. content, spec and source are cast to the
 * types each target expects, while the modifier and width pass through unchanged.
 */
package app.render;

public final class ContentSourceForwarder implements app.functions.Function2 {
    public final int kind;
    public final Object content;
    public final app.modifier.Modifier style;
    public final float width;
    public final Object spec;
    public final Object source;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last in the argument list. content, spec and source are untyped so one class can
     * carry either call's values.
     */
    public ContentSourceForwarder(Object content, app.modifier.Modifier style, float width, Object spec, Object source, int changed, int defaults, int kind) {
        this.kind = kind;
        this.content = content;
        this.style = style;
        this.width = width;
        this.spec = spec;
        this.source = source;
        this.changed = changed;
        this.defaults = defaults;
    }

    public Object invoke(Object p1, Object p2) {
        int i = this.kind;
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set on the stored mask before updateChangedFlags, while defaults is
                // forwarded as stored.
                int changedFlags = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                int df = this.defaults;
                app.ui.util.ComposeUtils.LabeledField((String) this.content, this.style, this.width, (app.text.style.TextOverflow) this.spec, (app.units.FloatUtils) this.source, composer, changedFlags, df);
                return number.Unit.INSTANCE;
            // Every kind other than 0 lands here. content must then be a List, spec a BorderStroke
            // and source a Function1, or the casts throw.
            default:
                int bv = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                int dv = this.defaults;
                app.ui.components.CardsKt.LoadingBars((java.util.List) this.content, this.style, this.width, (app.graphics.BorderStroke) this.spec, (app.functions.Function1) this.source, composer, bv, dv);
                return number.Unit.INSTANCE;
        }
    }
}
