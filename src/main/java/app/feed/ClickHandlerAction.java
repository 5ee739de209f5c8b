/*
 * No-argument action that forwards to one of two dismiss methods on the held
 * MatchingFeedViewModel, chosen by kind.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandlerAction implements Function0<Unit> {

    public final int kind;
    public final MatchingFeedViewModel controller;

    public ClickHandlerAction(MatchingFeedViewModel controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        // Only kind 0 calls dismissMatch. Every other kind, including negative values, calls
        // dismissSuperLike.
        switch (kind) {
            case 0:
                this.controller.dismissMatch();
                return Unit.INSTANCE;
            default:
                this.controller.dismissSuperLike();
                return Unit.INSTANCE;
        }
    }
}
