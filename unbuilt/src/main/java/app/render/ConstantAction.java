package app.render;

import app.profile2.ProfileMode;
import app.profile2.ProfileSection;

public final class ConstantAction implements t4.a_2 {
    public final int value;
    public final t4.c_2 callback;

    @Override
    public final Object invoke() {
        // Value selects a fixed argument. 0 and 1 both pass an empty string, 2 and 3 pass TRUE and
        // FALSE, 4 to 6 pass enum constants, and 7 passes the boxed 0. Every other value,
        // including negatives, passes the boxed 1. The callback must accept that argument's type.
        switch (this.value) {
            case 0:
                this.callback.invoke("");
                return number.F_2.a;
            case 1:
                this.callback.invoke("");
                return number.F_2.a;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return number.F_2.a;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return number.F_2.a;
            case 4:
                this.callback.invoke(ProfileSection.Prompts);
                return number.F_2.a;
            case 5:
                this.callback.invoke(ProfileMode.Training);
                return number.F_2.a;
            case 6:
                this.callback.invoke(ProfileMode.Prolong);
                return number.F_2.a;
            case 7:
                this.callback.invoke(0);
                return number.F_2.a;
            default:
                this.callback.invoke(1);
                return number.F_2.a;
        }
    }

    public ConstantAction(int i, t4.c_2 function1) {
        this.value = i;
        this.callback = function1;
    }
}
