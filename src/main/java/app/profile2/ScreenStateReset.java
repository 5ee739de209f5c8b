/*
 * A no-argument callback that writes one value into a single MutableState, with the value fixed by
 * kind at construction, and returns Unit. One class covers Screen, null, Boolean, counter and
 * VerificationStatus writes. Because the state is a raw MutableState, pairing a kind with a state
 * of the wrong value type is not detected by this code.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import app.camera.ui.VerificationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenStateReset implements Function0 {
    public final int kind;
    public final MutableState state;

    public ScreenStateReset(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kinds 0, 1, 4, 5 and 7 set Screen.Home; kind 6 alone sets Screen.Events.
            case 0 -> {
                state.setValue(Screen.Home);
                return Unit.INSTANCE;
            }
            case 1 -> {
                state.setValue(Screen.Home);
                return Unit.INSTANCE;
            }
            // Kinds 2, 3, 11, 16, 17, 19 and 20 clear the state to null.
            case 2 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 3 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 4 -> {
                state.setValue(Screen.Home);
                return Unit.INSTANCE;
            }
            case 5 -> {
                state.setValue(Screen.Home);
                return Unit.INSTANCE;
            }
            case 6 -> {
                state.setValue(Screen.Events);
                return Unit.INSTANCE;
            }
            case 7 -> {
                state.setValue(Screen.Home);
                return Unit.INSTANCE;
            }
            case 8 -> {
                // Kind 8 reads the current value as a Number and stores its int plus one, for
                // example 2 becomes 3. The state must already hold a number: null throws
                // NullPointerException and a non-number throws ClassCastException.
                MutableState tabState = state;
                tabState.setValue(((Number) tabState.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            }
            case 9 -> {
                // Kinds 9 and 10 write false through updateBoolState.
                app.input.AppScreens.updateBoolState(state, false);
                return Unit.INSTANCE;
            }
            case 10 -> {
                app.input.AppScreens.updateBoolState(state, false);
                return Unit.INSTANCE;
            }
            case 11 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 12 -> {
                // Kinds 12, 14, 18 and 21 store TRUE; kinds 13, 15, 22 and 23 store FALSE
                // directly, unlike kinds 9 and 10.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 13 -> {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14 -> {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15 -> {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 17 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 18 -> {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 19 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 20 -> {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 21 -> {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22 -> {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23 -> {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 24 -> {
                // Kind 24 sets VerificationStatus.Start; kind 25 and every unknown kind set
                // VerificationStatus.Instruction.
                state.setValue(VerificationStatus.Start);
                return Unit.INSTANCE;
            }
            case 25 -> {
                state.setValue(VerificationStatus.Instruction);
                return Unit.INSTANCE;
            }
            default -> {
                state.setValue(VerificationStatus.Instruction);
                return Unit.INSTANCE;
            }
        }
    }
}
