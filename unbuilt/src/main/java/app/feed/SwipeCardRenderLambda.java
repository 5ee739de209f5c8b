/*
 * Captures every argument of CardComposables.SwipeCardRender so the call can be replayed later as
 * a two-argument function. invoke takes the composer as its first argument and unboxes, then
 * ignores, the numeric second one. It forwards the stored values unchanged except for
 * changedFlags.
 */
package app.feed;

import app.events.screen.CardComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import number.Unit;

public final class SwipeCardRenderLambda implements Function2 {
    public final float offset;
    public final int changedFlags;
    public final int defaultFlags;
    public final WheelState startState;
    public final WheelState endState;
    public final boolean enabled;
    public final t4.c_2 onSwipeLeft;
    public final t4.c_2 onSwipeRight;
    public final Function0 onDismiss;

    public SwipeCardRenderLambda(float offset, WheelState startState, WheelState endState, boolean enabled, t4.c_2 onSwipeLeft, t4.c_2 onSwipeRight, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.offset = offset;
        this.startState = startState;
        this.endState = endState;
        this.enabled = enabled;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a C0.m_2, or a second that is not a Number, makes invoke
        // throw ClassCastException before anything renders.
        C0.m_2 composer = (C0.m_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before the flags pass through C0.d_2.Y, while defaultFlags is
        // forwarded without change.
        int updatedFlags = C0.d_2.Y(this.changedFlags | 1);
        float f = this.offset;
        WheelState wheelState = this.startState;
        WheelState wheelState2 = this.endState;
        boolean z = this.enabled;
        CardComposables.SwipeCardRender(f, wheelState, wheelState2, z, this.onSwipeLeft, this.onSwipeRight, this.onDismiss, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
