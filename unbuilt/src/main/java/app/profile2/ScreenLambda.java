/*
 * Composable content callback that re-runs a survey composable with the captured PlEditState and
 * PlEditTaps. Kind 0 renders the Header and any other kind the CategoryGrid. Both branches pass
 * the captured changed flags with bit 0 set.
 */
package app.profile2;

import runtime.Composer;
import runtime.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final PlEditState owner;
    public final PlEditTaps taps;
    public final int changed;
    public final int kind;

    public ScreenLambda(PlEditState owner, PlEditTaps taps, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.taps = taps;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The integer argument is unused; the unboxing below throws NullPointerException when it
        // is null.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                // Bit 0 of changed is set before updateChangedFlags, for example 4 becomes 5.
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                SurveyComponentsKt.Header(owner, taps, composer, flags);
                return Unit.INSTANCE;
            }
            default -> {
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                SurveyComponentsKt.CategoryGrid(owner, taps, composer, flags);
                return Unit.INSTANCE;
            }
        }

    }
}
