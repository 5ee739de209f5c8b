/*
 * Deferred two-argument call that renders a toggle overlay with a stored state, offset, threshold
 * and action. The variant given to the constructor picks ToggleOverlay for 0 and
 * ToggleOverlayCompact for any other value, and both receive identical arguments.
 */
package app.feed;

import app.events.screen.CardComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import number.Unit;

public final class SwipeOverlayLambda implements Function2 {
    public final int variant;
    public final float offset;
    public final int changedFlags;
    public final ToggleState state;
    public final Function0 onAction;
    public final float threshold;

    public SwipeOverlayLambda(ToggleState state, float offset, float threshold, Function0 onAction, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.offset = offset;
        this.threshold = threshold;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.m_2 composer = (C0.m_2) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // In both branches changedFlags gets bit 0 set and passes through C0.d_2.Y before
                // the call; the numeric second argument is not used.
                CardComposables.ToggleOverlay(this.state, this.offset, this.threshold, this.onAction, composer, C0.d_2.Y(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                CardComposables.ToggleOverlayCompact(this.state, this.offset, this.threshold, this.onAction, composer, C0.d_2.Y(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
