/*
 * Coroutine body that resets the view model's state and then starts a profile reload. The state is
 * replaced through a compare-and-set loop with a copy whose given arguments are literals:
 * EditorTab.Form, false, null and 0. After that, a LoadProfileCoroutine is launched.
 */
package app.profile2;

import coroutinecontext.Continuation;
import app.coroutines2.SuspendLambda;
import flow.MutableStateFlow;
import functions.Function2;
import app.coroutines.CoroutineSingletons;
import number.Unit;
import app.input.AppScreens;
import app.coroutines.context.CoroutineDelay;
import app.coroutines.context.CoroutineScope;

public final class ResetFormCoroutine extends SuspendLambda implements Function2 {
    public final ProfileEditViewModel viewModel;

    public ResetFormCoroutine(ProfileEditViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetFormCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once and returns Unit, ignoring the value that invokeSuspend returns.
        ResetFormCoroutine coroutine = (ResetFormCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure.
        AppScreens.throwIfFailure(result);
        ProfileEditViewModel profileEditViewModel = this.viewModel;
        MutableStateFlow stateFlow;
        Object current;
        ProfileEditUiState state;
        // The loop retries until the reset copy replaces the exact value it was built from.
        do {
            stateFlow = profileEditViewModel.state;
            current = stateFlow.getValue();
            state = (ProfileEditUiState) current;
        } while (!stateFlow.compareAndSet(current, ProfileEditUiState.copy(state, EditorTab.Form, false, false, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 0, null, null, 0, null, 0, null, null, false, null, -1610612750)));
        // The launch comes after the reset has been stored, so the reload starts from the cleared
        // state.
        CoroutineDelay.launch(androidx.lifecycle.U_2.h(profileEditViewModel), null, null, new LoadProfileCoroutine(profileEditViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
