/*
 * Recomposition callback that replays one LoadingIndicator call with its captured offset, modifier
 * and SpinnerSize, adding the Composer supplied at invoke time.
 */
package app.render;

public final class OffsetShapeForwarder implements app.functions.Function2 {
    public final long offset;
    public final app.modifier.Modifier style;
    public final SpinnerSize size;
    public final int changed;
    public final int defaults;

    public OffsetShapeForwarder(long offset, app.modifier.Modifier style, SpinnerSize size, int changed, int defaults) {
        this.offset = offset;
        this.style = style;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    public Object invoke(Object p1, Object p2) {
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        // Only changed gets bit 0 and updateChangedFlags. defaults is forwarded unchanged.
        int changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
        SpinnerSize size = this.size;
        int defaults = this.defaults;
        app.ui.util.ComposeUtils.LoadingIndicator(this.offset, this.style, size, composer, changed, defaults);
        return number.Unit.INSTANCE;
    }
}
