package app.chat;

import app.coroutines.CoroutineSingletons;
import app.coroutines.context.CoroutineScope;
import app.coroutines2.SuspendLambda;
import app.input.AppScreens;
import coroutinecontext.Continuation;
import number.Unit;
import ru.valrarel.app.MainActivity;

/**
 * Coroutine body that asks the activity to request notification permission. Nothing in it
 * suspends.
 */
public final class NotificationPermissionCoroutine extends SuspendLambda implements functions.Function2 {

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
        return ((NotificationPermissionCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppScreens.throwIfFailure(result);
        MainActivity activity = this.activity;
        // With a null activity the body does nothing, but it still completes with Unit.
        if (activity != null) {
            activity.maybeRequestNotificationPermission();
        }

        return Unit.a;
    }
}
