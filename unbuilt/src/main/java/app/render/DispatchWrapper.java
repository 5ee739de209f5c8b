/*
 * Recomposition callback for three composables that each take one object and one long. Kind 0
 * replays PlaceholderRow, kind 1 DividerLine, and any other kind showCaption. target is cast to a
 * Modifier in the first two branches and to a String in the last.
 */
package app.render;

public final class DispatchWrapper implements app.functions.Function2 {
    public final int kind;
    public final Object target;
    public final long value;
    public final int changed;

    /**
     * v is forwarded unchanged as the long argument to whichever composable kind selects.
     */
    public DispatchWrapper(Object target, long v, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = v;
        this.changed = changed;
    }

    public Object invoke(Object p1, Object p2) {
        int i = this.kind;
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Each branch sets bit 0 of the stored mask and passes it through
                // updateChangedFlags before the call.
                int alpha = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.ui.util.ComposeUtils.PlaceholderRow((app.modifier.Modifier) this.target, this.value, composer, alpha);
                return number.Unit.INSTANCE;
            case 1:
                int ds = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.ui.util.ComposeUtils.DividerLine((app.modifier.Modifier) this.target, this.value, composer, ds);
                return number.Unit.INSTANCE;
            // Every kind above 1 reaches this branch, so target must then be a String.
            default:
                int pad = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.events.screen.CardComposables.showCaption((String) this.target, this.value, composer, pad);
                return number.Unit.INSTANCE;
        }
    }
}
