/*
 * A click callback that moves a shared screen MutableState to another Screen. The kind passed at
 * construction picks the target. It calls load on the view model whenever the new screen is Home.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationToggle implements Function0<Unit> {
    public final int kind;
    public final ProfileViewModel navigator;
    public final MutableState state;

    public NavigationToggle(ProfileViewModel navigator, MutableState state, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> {
                MutableState screenState = state;
                // Kind 0 sends CompanyInvite to Events and any other screen to Home. The check
                // after the write means load runs only in the Home case; for example, leaving
                // CompanyInvite gives Events and no reload.
                screenState.setValue(screenState.getValue() == Screen.CompanyInvite ? Screen.Events : Screen.Home);
                if (screenState.getValue() == Screen.Home) {
                    navigator.load();
                }
                return Unit.INSTANCE;
            }
            // Kind 1 and every other kind set Home and reload unconditionally, whatever the
            // current screen.
            case 1 -> {
                state.setValue(Screen.Home);
                navigator.load();
                return Unit.INSTANCE;
            }
            default -> {
                state.setValue(Screen.Home);
                navigator.load();
                return Unit.INSTANCE;
            }
        }
    }
}
