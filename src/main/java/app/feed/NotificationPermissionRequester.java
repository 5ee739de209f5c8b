/*
 * Asks the activity to request notification permission from inside a coroutine, using the Context
 * captured at construction. create and invoke each make a fresh instance with the same context.
 * invoke runs invokeSuspend straight away, so the request happens synchronously within the call.
 */
package app.feed;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ru.valrarel.app.MainActivity;

public final class NotificationPermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public NotificationPermissionRequester(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionRequester(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; only the context and the continuation reach the
        // new instance.
        NotificationPermissionRequester notificationPermissionRequester = (NotificationPermissionRequester) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notificationPermissionRequester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MainActivity mainActivity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The request is made only when the context object is itself a MainActivity; for any other
        // context, or null, nothing happens and Unit is still returned.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.maybeRequestNotificationPermission();
        }
        return Unit.INSTANCE;
    }
}
