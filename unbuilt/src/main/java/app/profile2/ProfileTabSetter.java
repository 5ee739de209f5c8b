package app.profile2;

/**
 * Applies a pending tab switch. It writes name, enabled and flag into their states, then sets
 * tabState to Screen.Events.
 */
public final class ProfileTabSetter extends m4.i_2 implements t4.e_2 {
    public final String name;
    public final boolean flag;
    public final boolean enabled;
    public final C0.h0_2 nameState;
    public final C0.h0_2 enabledState;
    public final C0.h0_2 flagState;
    public final C0.h0_2 tabState;

    public ProfileTabSetter(String str, boolean z2, boolean z3, C0.h0_2 mutableState, C0.h0_2 mutableState2, C0.h0_2 mutableState3, C0.h0_2 mutableState4, k4.d_2 continuation) {
        super(2, continuation);
        this.name = str;
        this.flag = z2;
        this.enabled = z3;
        this.nameState = mutableState;
        this.enabledState = mutableState2;
        this.flagState = mutableState3;
        this.tabState = mutableState4;
    }

    @Override
    public final k4.d_2 create(Object obj, k4.d_2 continuation) {
        return new ProfileTabSetter(this.name, this.flag, this.enabled, this.nameState, this.enabledState, this.flagState, this.tabState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileTabSetter) create((E4.z_2) obj, (k4.d_2) obj2)).invokeSuspend(number.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l4.a_2 coroutineSingletons = l4.a_2.COROUTINE_SUSPENDED;
        f1.c_2.V(obj);
        String str = this.name;
        boolean z2 = this.flag;
        // With no name and flag false there is nothing to apply, so every state is left untouched.
        // A null name with flag true still proceeds and stores null.
        if (str == null && !z2) {
            return number.F_2.a;
        }
        this.nameState.setValue(str);
        this.enabledState.setValue(this.enabled);
        this.flagState.setValue(z2);
        // The tab switch comes last, after the other three states hold their new values.
        this.tabState.setValue(Screen.Events);
        return number.F_2.a;
    }
}
