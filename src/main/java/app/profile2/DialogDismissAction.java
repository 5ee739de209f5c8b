/*
 * Action run when a dialog is dismissed: it saves the profile through the view model and then
 * updates a shared state.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0<Unit> {
    /**
     * Only 0 behaves differently; 1 and every other value both save with true and clear the state.
     */
    public final int kind;
    public final ProfileEditViewModel viewModel;
    public final MutableState dismissState;

    public DialogDismissAction(ProfileEditViewModel viewModel, MutableState dismissState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dismissState = dismissState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The save call is made before the state is written, so it happens whatever the
                // state change triggers.
                this.viewModel.saveProfile(false);
                this.dismissState.setValue(Boolean.TRUE);
                break;
            case 1:
                this.viewModel.saveProfile(true);
                this.dismissState.setValue(null);
                break;
            default:
                this.viewModel.saveProfile(true);
                this.dismissState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
