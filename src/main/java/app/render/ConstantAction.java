/*
 * Calls a stored one-argument callback once with a fixed value picked by an integer selector, then
 * returns Unit. One class can thus serve as several no-argument actions, each feeding a different
 * constant into a callback given at construction.
 */
package app.render;

import app.profile2.NotificationType;
import app.profile2.ProfileField;

public final class ConstantAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int value;
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final kotlin.Unit invoke() {
        // Selectors 0 and 1 both pass an empty string, 2 and 3 pass TRUE and FALSE, and 7 passes
        // 0. Any value outside 0 to 7, such as 8 or -1, falls to default and passes 1. Whatever
        // the callback returns is discarded.
        switch (this.value) {
            case 0:
                this.callback.invoke("");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke(ProfileField.Prompts);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke(NotificationType.Training);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke(NotificationType.Prolong);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke(0);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(1);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ConstantAction(int i, kotlin.jvm.functions.Function1 function1) {
        this.value = i;
        this.callback = function1;
    }
}
