/*
 * Wraps a single call to the activity's notification-permission request in a coroutine body, so it
 * can be launched into a scope. create binds a fresh instance to the same activity and the new
 * continuation, and invoke runs that instance's invokeSuspend with Unit. The body finishes in one
 * pass with no suspension point.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ru.valrarel.app.MainActivity;

public final class NotificationPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public NotificationPermissionCoroutine(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new NotificationPermissionCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((NotificationPermissionCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;
        // A null activity skips the request, and the coroutine still completes normally.
        if (activity != null) {
            activity.maybeRequestNotificationPermission();
        }

        return Unit.INSTANCE;
    }
}
