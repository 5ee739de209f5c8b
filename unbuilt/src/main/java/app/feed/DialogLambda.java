/*
 * Stores the arguments of one of two calls and replays that call on invoke. The constructor used
 * fixes kind, and kind fixes the target. The two constructors take their parameters in different
 * orders but keep them in shared untyped fields, so invoke casts primary and secondary back to the
 * types its branch expects.
 */
package app.feed;

import app.input.AppScreens;
import app.profile2.PlEditState;
import app.profile2.PlEditTaps;
import app.profile2.SurveyComponentsKt;

public final class DialogLambda implements t4.e_2 {

    /**
     * kind is 0 from the String constructor and 1 from the edit-state constructor. Since it is
     * final and set only there, the casts in invoke always match the stored objects.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean dismissible;
    public final boolean enabled;
    public final float rounding;
    public final int changed;

    public DialogLambda(String primary, String secondary, boolean dismissible, boolean enabled, float rounding, int changed) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.dismissible = dismissible;
        this.enabled = enabled;
        this.rounding = rounding;
        this.changed = changed;
    }

    /**
     * Here rounding comes before the two booleans, matching the order
     * SurveyComponentsKt.ScreenContent takes them.
     */
    public DialogLambda(PlEditState editState, PlEditTaps editTaps, float rounding, boolean dismissible, boolean enabled, int changed) {
        this.kind = 1;
        this.primary = editState;
        this.secondary = editTaps;
        this.rounding = rounding;
        this.dismissible = dismissible;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Example: new DialogLambda("a", "b", true, false, 8f, 0) replays
                // ActionIconLabel("a", "b", true, false, 8f, composer, C0.d_2.Y(1)).
                AppScreens.ActionIconLabel((String) this.primary, (String) this.secondary, this.dismissible, this.enabled, this.rounding, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                SurveyComponentsKt.ScreenContent((PlEditState) this.primary, (PlEditTaps) this.secondary, this.rounding, this.dismissible, this.enabled, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
