package app.feed;

public final class ClickHandlerAction implements t4.a_2 {

    public final int kind;
    public final MatchingFeedViewModel controller;

    public ClickHandlerAction(MatchingFeedViewModel controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kind 0 clears the feed. Every other kind clears only the error.
        switch (kind) {
            case 0:
                this.controller.clearFeed();
                return number.F_2.a;
            default:
                this.controller.clearError();
                return number.F_2.a;
        }
    }
}
