/*
 * Runs one of two launch actions, chosen by which constructor was used. Kind 0 starts a
 * profile-save coroutine only when inputState is true, flagState is false and the session
 * currently has a profile. Kind 1 starts ApplyVoiceDraftCoroutine only when inputState holds a
 * non-null transcript. Both kinds launch on the given scope with an empty context and default
 * start, and invoke returns as soon as the launch is made, without waiting. The same fields hold
 * different types per kind, as noted on each constructor.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import app.api.ProfileApi;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import ru.valrarel.app.core.network.model.UserProfileDto;
import app.auth.session.AuthSessionManager;
import app.di.AppContainer;
import app.voice.ApplyVoiceDraftCoroutine;
import java.util.List;

public final class LaunchEffectAction implements Function0<Unit> {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState inputState;
    /**
     * An AuthSessionManager for kind 0 and a List for kind 1; each branch casts it to match.
     */
    public final Object source;
    /**
     * A ProfileApi for kind 0 and an AppContainer for kind 1.
     */
    public final Object extra;
    public final MutableState flagState;
    public final MutableState draftState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState selectionState;
    public final MutableState scrollState;
    public final MutableState dialogState;

    /**
     * Builds kind 0, for which inputState and flagState must hold non-null Booleans, because
     * invoke unboxes them.
     */
    public LaunchEffectAction(AuthSessionManager source, CoroutineScope scope, MutableState inputState, MutableState flagState, ProfileApi extra, MutableState draftState, MutableState errorState, MutableState loadingState, MutableState selectionState, MutableState scrollState, MutableState dialogState) {
        this.kind = 0;
        this.source = source;
        this.scope = scope;
        this.inputState = inputState;
        this.flagState = flagState;
        this.extra = extra;
        this.draftState = draftState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.selectionState = selectionState;
        this.scrollState = scrollState;
        this.dialogState = dialogState;
    }

    /**
     * Builds kind 1, for which inputState must hold a String or null.
     */
    public LaunchEffectAction(CoroutineScope scope, MutableState inputState, List source, AppContainer extra, MutableState flagState, MutableState draftState, MutableState errorState, MutableState loadingState, MutableState selectionState, MutableState scrollState, MutableState dialogState) {
        this.kind = 1;
        this.scope = scope;
        this.inputState = inputState;
        this.source = source;
        this.extra = extra;
        this.flagState = flagState;
        this.draftState = draftState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.selectionState = selectionState;
        this.scrollState = scrollState;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke() {
        Unit unit;
        switch (this.kind) {
            case 0: {
                MutableState input = this.inputState;
                if (((Boolean) input.getValue()).booleanValue()) {
                    MutableState flag = this.flagState;
                    // A true flagState blocks the launch, and flagState is also handed to the
                    // coroutine.
                    if (!((Boolean) flag.getValue()).booleanValue()) {
                        AuthSessionManager source = (AuthSessionManager) this.source;
                        // The profile is read once, when invoke runs; if it is null, nothing is
                        // launched.
                        UserProfileDto profile = source.getProfile().getValue();
                        if (profile != null) {
                            MutableState draftState = this.draftState;
                            MutableState errorState = this.errorState;
                            MutableState loadingState = this.loadingState;
                            MutableState selectionState = this.selectionState;
                            MutableState scrollState = this.scrollState;
                            MutableState dialogState = this.dialogState;
                            ProfileApi profileApi = (ProfileApi) this.extra;
                            // The lambda captures the locals and the profile snapshot, so later
                            // state changes do not swap out the profile being saved.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveProfileCoroutineKt.saveProfileCoroutine(profileApi, profile, source, flag, draftState, errorState, loadingState, selectionState, scrollState, dialogState, input, continuation));
                        }
                    }
                }
                // Unit is returned whether or not a coroutine was launched.
                unit = Unit.INSTANCE;
                break;
            }
            // Covers kind 1 and any other value.
            default: {
                String transcript = (String) this.inputState.getValue();
                if (transcript != null) {
                    AppContainer appContainer = (AppContainer) this.extra;
                    MutableState flagState = this.flagState;
                    MutableState draftState = this.draftState;
                    MutableState selectionState = this.selectionState;
                    MutableState scrollState = this.scrollState;
                    MutableState dialogState = this.dialogState;
                    List input = (List) this.source;
                    MutableState errorState = this.errorState;
                    MutableState loadingState = this.loadingState;
                    // The coroutine object is passed directly to launch as its block.
                    ApplyVoiceDraftCoroutine coroutine = new ApplyVoiceDraftCoroutine(input, appContainer, transcript, flagState, draftState, errorState, loadingState, selectionState, scrollState, dialogState);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
