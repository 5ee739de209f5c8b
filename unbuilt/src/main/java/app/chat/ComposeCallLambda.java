/*
 * Re-runs the ChatScreen card composable with the nine values captured when it was built, taking
 * only a composer from its caller.
 */
package app.chat;

import app.di.AppContainer;
import app.ui.components.CardsKt;
import number.Unit;

public final class ComposeCallLambda implements functions.Function2 {
    public final AppContainer title;
    public final String subtitle;
    public final String desc;
    public final String view;
    public final String save;
    public final int flag;
    public final functions.Action onClick;
    public final int closeDialog;
    public final int toastId;

    public ComposeCallLambda(AppContainer title, String subtitle, String desc, String view, String save, int flag, functions.Action onClick, int closeDialog, int toastId) {
        this.title = title;
        this.subtitle = subtitle;
        this.desc = desc;
        this.view = view;
        this.save = save;
        this.flag = flag;
        this.onClick = onClick;
        this.closeDialog = closeDialog;
        this.toastId = toastId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws if it is anything else, and
        // its value is ignored. closeDialog has its lowest bit set and is passed through
        // updateChangedFlags to become the changed argument.
        int changed = runtime.ComposeUpdater.updateChangedFlags(this.closeDialog | 1);
        functions.Action action = this.onClick;
        int i = this.toastId;
        // toastId is passed unchanged as the last argument, after the composer and the computed
        // changed value. The other fields go in constructor order.
        CardsKt.ChatScreen(this.title, this.subtitle, this.desc, this.view, this.save, this.flag, action, composer, changed, i);
        return Unit.a;
    }
}
