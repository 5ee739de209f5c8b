/*
 * Holds the body of a coroutine that copies a profile name, an enabled flag and another flag into
 * their MutableStates, then sets tabState to Screen.Events. create builds a fresh instance from
 * the same captured values and a new continuation. invoke calls create and runs invokeSuspend at
 * once. The body never suspends, so it returns Unit.INSTANCE every time.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileTabSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final boolean flag;
    public final boolean enabled;
    public final MutableState nameState;
    public final MutableState enabledState;
    public final MutableState flagState;
    public final MutableState tabState;

    public ProfileTabSetter(String str, boolean z2, boolean z3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        // The 2 is the arity, matching the two arguments of Function2.invoke.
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
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine receiver is ignored, so only the captured values and the continuation
        // reach the new instance.
        return new ProfileTabSetter(this.name, this.flag, this.enabled, this.nameState, this.enabledState, this.flagState, this.tabState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileTabSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure, its exception is rethrown before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        String str = this.name;
        boolean z2 = this.flag;
        // No state changes only when both hold: name is null and flag is false. With a null name
        // and flag true, the body still runs and writes null into nameState.
        if (str == null && !z2) {
            return Unit.INSTANCE;
        }
        this.nameState.setValue(str);
        this.enabledState.setValue(this.enabled);
        this.flagState.setValue(z2);
        // The tab switch comes after the three value writes, so all of them happen in a single
        // run.
        this.tabState.setValue(Screen.Events);
        return Unit.INSTANCE;
    }
}
