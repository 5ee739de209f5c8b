/*
 * Recomposition callback that redraws a TextBlock through drawTextBlock, passing the Composer and
 * the captured change mask after it is updated.
 */
package app.render;

public final class StateValueSetter implements app.functions.Function2 {
    public final TextBlock state;
    public final int changed;
    public final int kind;

    public StateValueSetter(TextBlock state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    public Object invoke(Object p0, Object p1) {
        // The local named changed first holds kind. Both switch branches make the same call, so
        // kind does not affect the result.
        int changed = this.kind;
        app.compose.Composer composer = (app.compose.Composer) p0;
        ((Integer) p1).intValue();
        switch (changed) {
            case 0:
                // The local is then reused for the updated mask, with bit 0 set before
                // updateChangedFlags.
                changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.events.screen.CardComposables.drawTextBlock(this.state, composer, changed);
                return number.Unit.INSTANCE;
            default:
                changed = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.events.screen.CardComposables.drawTextBlock(this.state, composer, changed);
                return number.Unit.INSTANCE;
        }
    }
}
