/*
 * Opens the system's per-app notification settings screen for this app. It first updates a dialog
 * state, so that state changes before the settings screen is shown.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationSettingsLambda implements Function0<Unit> {
    public final Context context;
    public final MutableState state;
    public final int variant;

    public NotificationSettingsLambda(Context context, MutableState mutableState, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        // Variant 0 sets the state to false and every other variant sets it to null; apart from
        // that, both paths build the same intent.
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                Context context = this.context;
                // The package extra names this app, so the settings screen opens on its entry. If
                // startActivity throws, the state has already been changed.
                context.startActivity(intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
                return Unit.INSTANCE;
            default:
                this.state.setValue((Object) null);
                Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                Context context2 = this.context;
                context2.startActivity(intent2.putExtra("android.provider.extra.APP_PACKAGE", context2.getPackageName()));
                return Unit.INSTANCE;
        }
    }
}
