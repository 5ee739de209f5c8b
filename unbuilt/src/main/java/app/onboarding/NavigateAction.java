/*
 * No-argument action that hands a navigation request to the launcher. kind 0 targets the home
 * destination, and any other kind targets the back destination.
 */
package app.onboarding;

import app.functions.Action;
import app.nav.NavRequest;
import app.nav.destinations.BackDestination;
import app.nav.destinations.HomeDestination;
import app.util.Launcher;
import number.Unit;

public final class NavigateAction implements Action {
    public final int kind;
    public final Launcher navigator;

    public NavigateAction(Launcher navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, including negatives, takes the back branch.
        switch (kind) {
            case 0: {
                HomeDestination destination = HomeDestination.INSTANCE;
                // A new request is built for each invoke, so separate launches never share one
                // request object.
                NavRequest request = new NavRequest();
                request.destination = destination;
                navigator.launch(request);
                return Unit.INSTANCE;
            }
            default: {
                BackDestination destination = BackDestination.INSTANCE;
                NavRequest request = new NavRequest();
                request.destination = destination;
                navigator.launch(request);
                return Unit.INSTANCE;
            }
        }
    }
}
