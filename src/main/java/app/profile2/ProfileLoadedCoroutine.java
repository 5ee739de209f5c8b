/*
 * Coroutine body that, once the UI state reports a saved profile, passes that profile to a
 * callback, writes a copy of the view model's state with one flag turned off, and then sets
 * pendingState to null. If the UI state is not saved, it returns at once and changes nothing.
 * create builds a fresh instance from the same captured fields, and invoke runs the body at once
 * without suspending and returns Unit.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.valrarel.app.core.network.model.UserProfileDto;

public final class ProfileLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onProfileLoaded;
    public final ProfileEditViewModel viewModel;
    public final MutableState uiState;
    public final MutableState pendingState;

    public ProfileLoadedCoroutine(Function1 onProfileLoaded, ProfileEditViewModel viewModel, MutableState uiState, MutableState pendingState, Continuation completion) {
        super(2, completion);
        this.onProfileLoaded = onProfileLoaded;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.pendingState = pendingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState ui = this.uiState;
        ProfileEditViewModel vm = this.viewModel;
        return new ProfileLoadedCoroutine(this.onProfileLoaded, vm, ui, this.pendingState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ProfileLoadedCoroutine coroutine = (ProfileLoadedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine is resumed with one.
        ResultKt.throwOnFailure(result);
        State uiState = this.uiState;
        Unit unit = Unit.INSTANCE;
        // The check reads the Compose uiState, not viewModel.state, so it acts on the UI's current
        // snapshot.
        if (!((ProfileEditUiState) uiState.getValue()).getSaved()) {
            return unit;
        }
        // A null profile only skips the callback; the state update and the pendingState reset
        // still happen.
        UserProfileDto loadedProfile = ((ProfileEditUiState) uiState.getValue()).getProfile();
        if (loadedProfile != null) {
            this.onProfileLoaded.invoke(loadedProfile);
        }
        ProfileEditViewModel viewModel = this.viewModel;
        MutableStateFlow stateFlow;
        Object current;
        ProfileEditUiState state;
        // Compare-and-set loop: read the current value, build a copy, and retry if another writer
        // changed the flow in between, so that the other writer's change is not overwritten.
        do {
            stateFlow = viewModel.state;
            current = stateFlow.getValue();
            state = (ProfileEditUiState) current;
        } while (!stateFlow.compareAndSet(current, state.copy(state.getPhase(), state.isLoading(), state.isUploadingMedia(), state.isUploadingVideo(), state.getFirstName(), state.getLastName(), state.getGender(), state.getBirthday(), state.getHeight(), state.getBio(), state.getJob(), state.getGreenFlags(), state.getRedFlags(), state.getGreenDraft(), state.getRedDraft(), state.getPromptAnswers(), state.getPromptCategories(), state.getPromptsLoading(), state.getPromptsError(), state.getEditingPromptId(), state.getEditingPromptTitle(), state.getEditingPromptValue(), state.getEditingPromptSlot(), state.getPhotos(), state.getVideoUrl(), state.getSurveyPct(), state.getQuestions(), state.getQuestionIndex(), state.getAnswers(), state.getError(), false, state.getProfile())));
        // pendingState is cleared only after the state flow update has succeeded.
        this.pendingState.setValue(null);
        return unit;
    }
}
