package app.profile2;

import java.util.List;

import contextscope.EventViewModel;
import app.di.AppContainer;
import number.Unit;
import runtime.MutableState;
import app.coroutines.context.CoroutineDelay;
import app.voice.ApplyVoiceDraftCoroutine;

// The voice-draft part of LaunchEffectAction (its save path, kind 0, is built in
// src/main/java/app/profile2/LaunchEffectAction.java).
public final class LaunchEffectAction {

    /**
     * Voice-draft path (kind 1): source is a List, extra an AppContainer, and inputState holds a
     * nullable transcript String.
     */
    public LaunchEffectAction(EventViewModel scope, MutableState inputState, List source, AppContainer extra, MutableState flagState, MutableState draftState, MutableState errorState, MutableState loadingState, MutableState selectionState, MutableState scrollState, MutableState dialogState) {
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

    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            // Any kind other than 0 takes this branch, so it depends on the List/AppContainer
            // constructor having been used.
            default: {
                String transcript = (String) this.inputState.getValue();
                // A null transcript leaves nothing to apply, so no coroutine starts.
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
                    ApplyVoiceDraftCoroutine coroutine = new ApplyVoiceDraftCoroutine(input, appContainer, transcript, flagState, draftState, errorState, loadingState, selectionState, scrollState, dialogState, null);
                    CoroutineDelay.launch(this.scope, null, null, coroutine, 3);
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
