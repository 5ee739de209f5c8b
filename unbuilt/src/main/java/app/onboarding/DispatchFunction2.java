/*
 * Compose restart lambda that redraws one of four composables with the arguments it captured,
 * chosen by kind. kind 0 draws a titled section, 1 a tab bar, 2 the notification settings, and any
 * other value a selfie overlay. Each constructor decides what target, callback and content hold,
 * so their types differ per kind and invoke casts them back. A mismatched pairing fails with
 * ClassCastException when invoked.
 */
package app.onboarding;

import app.camera.ui.CameraRequestUtils;
import app.camera.ui.SelfieState;
import app.api.MediaApi;
import app.api.ProfileApi;
import app.auth.session.AuthSessionManager;
import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.profile2.SubscriptionSettingsKt;
import number.Unit;

public final class DispatchFunction2 implements Function2 {
    public final int kind;
    public final Action onStart;
    public final Action onEnd;
    public final Object content;
    public final Object callback;
    public final Object target;
    public final int changed;

    /**
     * Always builds kind 2. target, callback and content hold the profile API, media API and auth
     * session manager, passed to NotificationSettings in that order.
     */
    public DispatchFunction2(ProfileApi target, MediaApi callback, AuthSessionManager content, Action onStart, Action onEnd, int changed) {
        this.kind = 2;
        this.target = target;
        this.callback = callback;
        this.content = content;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changed = changed;
    }

    /**
     * Takes kind from the caller. Branch 1 casts target to PlFlagsState, and the default branch
     * casts it to SelfieState. content and callback must be Actions for both, so target must match
     * the kind passed.
     */
    public DispatchFunction2(Object target, Action onStart, Action onEnd, Action content, Action callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Always builds kind 0. target is the section title and callback the one-argument function
     * handed to TitledSection.
     */
    public DispatchFunction2(String target, Function1 callback, Action onStart, Action onEnd, Action content, int changed) {
        this.kind = 0;
        this.target = target;
        this.callback = callback;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Every branch follows the same steps. It casts the composer, checks the second argument
        // is a non-null Integer, sets the lowest bit of changed and updates it, then calls the
        // composable and returns Unit.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // changed | 1 sets the lowest bit on top of the captured flags (for example, 6
                // becomes 7), and updateChangedFlags transforms the result before the call.
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                Action onEnd1 = onEnd;
                Action content1 = (Action) content;
                ComposeComponents.TitledSection((String) target, (Function1) callback, onStart, onEnd1, content1, composer, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                // Only the TabBar branch reads target as PlFlagsState. onStart and onEnd go
                // through unchanged.
                PlFlagsState flags = (PlFlagsState) target;
                Action content1 = (Action) content;
                Action callback1 = (Action) callback;
                ComposeComponents.TabBar(flags, onStart, onEnd, content1, callback1, composer, changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                Action onStart1 = onStart;
                Action onEnd1 = onEnd;
                // The onStart and onEnd actions are passed last, after the three service objects.
                SubscriptionSettingsKt.NotificationSettings((ProfileApi) target, (MediaApi) callback, (AuthSessionManager) content, onStart1, onEnd1, composer, changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                SelfieState selfie = (SelfieState) target;
                Action content1 = (Action) content;
                Action callback1 = (Action) callback;
                // Reached for kind 3 and every other value outside 0..2, including negatives.
                CameraRequestUtils.OverlayContent(selfie, onStart, onEnd, content1, callback1, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
