/*
 * Recomposition callback that replays one of four composables with captured arguments, and the
 * kind field picks which one. The second constructor fixes kind to 2 for the
 * BoxWithOptionalPadding case. Every branch ORs 1 into the stored change mask, passes it through
 * updateChangedFlags, and forwards the composer along with the stored defaults.
 */
package app.render;

public final class ComposeWrapper implements app.functions.Function2 {
    public final int kind;
    public final Object payload;
    public final Object extra;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * In this general constructor, kind chooses the branch in invoke. payload and extra must match
     * the types that branch casts them to, or invoke throws ClassCastException.
     */
    public ComposeWrapper(Object payload, Object extra, boolean flag, int changed, int defaults, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This typed constructor sets kind to 2, so the casts in that branch always match the stored
     * values.
     */
    public ComposeWrapper(app.chat2.Placed payload, boolean flag, app.painter.BrushStyle extra, int changed, int defaults) {
        this.kind = 2;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    public Object invoke(Object p1, Object p2) {
        int i = this.kind;
        app.compose.Composer composer = (app.compose.Composer) p1;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // ORing in 1 sets bit 0 of the stored mask before updateChangedFlags processes it.
                int value = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                boolean enabledBool = this.flag;
                int defaultFlags = this.defaults;
                app.ui.util.ComposeUtils.ActionButton((String) this.payload, (app.modifier.Modifier) this.extra, enabledBool, composer, value, defaultFlags);
                return number.Unit.INSTANCE;
            case 1:
                int bv = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                boolean cb = this.flag;
                int df = this.defaults;
                android.support.v4.media.session.b_2.p((app.layout.ColumnScope) this.payload, (SystemSheet) this.extra, cb, composer, bv, df);
                return number.Unit.INSTANCE;
            case 2:
                int changedFlags = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.ui.CaptureScreenKt.BoxWithOptionalPadding((app.chat2.Placed) this.payload, this.flag, (app.painter.BrushStyle) this.extra, composer, changedFlags, this.defaults);
                return number.Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 falls through to this branch. payload must then be an
            // AppContainer and extra an Action.
            default:
                int eventBool = app.compose.ComposeUpdater.updateChangedFlags(this.changed | 1);
                app.di.AppContainer ac = (app.di.AppContainer) this.payload;
                boolean eb = this.flag;
                int dv = this.defaults;
                app.camera.ui.MediaUtils.CameraCaptureScreen(ac, (app.functions.Action) this.extra, eb, composer, eventBool, dv);
                return number.Unit.INSTANCE;
        }
    }
}
