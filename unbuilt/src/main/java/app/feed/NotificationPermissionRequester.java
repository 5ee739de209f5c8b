package app.feed;

import android.content.Context;
import ru.valrarel.app.MainActivity;

/**
 * Coroutine body that asks the hosting activity for notification permission. It does nothing when
 * the context is null or is not a MainActivity instance, because instanceof is false for both.
 */
public final class NotificationPermissionRequester extends m4.i_2 implements t4.e_2 {
    public final Context context;

    public NotificationPermissionRequester(Context context, k4.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final k4.d_2 create(Object obj, k4.d_2 continuation) {
        return new NotificationPermissionRequester(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy right away and returns unit.
        NotificationPermissionRequester notificationPermissionRequester = (NotificationPermissionRequester) create((E4.z_2) obj, (k4.d_2) obj2);
        number.F_2 unit = number.F_2.a;
        notificationPermissionRequester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MainActivity mainActivity;
        l4.a_2 coroutineSingletons = l4.a_2.COROUTINE_SUSPENDED;
        f1.c_2.V(obj);
        Context context = this.context;
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.maybeRequestNotificationPermission();
        }
        return number.F_2.a;
    }
}
