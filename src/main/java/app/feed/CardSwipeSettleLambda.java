/*
 * Settles a card after a horizontal drag ends. Given the release velocity, it reads the current
 * drag offset, decides whether the card was swiped right, swiped left or neither, and launches the
 * matching animation coroutine in the captured scope. invoke builds a fresh instance that carries
 * the velocity and runs invokeSuspend at once, so no step suspends and the call returns Unit after
 * only launching work. Variant 0, built with a PersonItem, counts a swipe at a fifth of the
 * threshold and sends the card 1.2 times the distance; variant 1 needs the full threshold and
 * sends it exactly the distance.
 */
package app.feed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CardSwipeSettleLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh copy just before invokeSuspend reads it; values above 750 or
     * below -750 count as a fling.
     */
    public float velocity;
    public final int variant;
    /**
     * Drag offset that decides a swipe; variant 0 uses a fifth of it.
     */
    public final float threshold;
    public final FeedItem item;
    public final CoroutineScope scope;
    /**
     * Target offset handed to launchSwipe; its sign follows the swipe direction.
     */
    public final float distance;
    /**
     * Read once at settle time and also handed to each launched coroutine.
     */
    public final MutableFloatState offset;
    public final Animatable animationState;
    public final MatchingFeedViewModel viewModel;

    /**
     * Variant 0 constructor; the item may be null, which invokeSuspend handles before any
     * direction check.
     */
    public CardSwipeSettleLambda(float f, PersonItem item, CoroutineScope scope, float f2, MutableFloatState offset, Animatable animationState, MatchingFeedViewModel matchingFeedViewModel, Continuation continuation) {
        super(3, continuation);
        this.variant = 0;
        this.threshold = f;
        this.item = item;
        this.scope = scope;
        this.distance = f2;
        this.offset = offset;
        this.animationState = animationState;
        this.viewModel = matchingFeedViewModel;
    }

    public CardSwipeSettleLambda(float f, FeedItem feedItem, float f2, CoroutineScope coroutineScope, MutableFloatState offset, Animatable animationState, MatchingFeedViewModel matchingFeedViewModel, Continuation continuation) {
        super(3, continuation);
        this.variant = 1;
        this.threshold = f;
        this.item = feedItem;
        this.distance = f2;
        this.scope = coroutineScope;
        this.offset = offset;
        this.animationState = animationState;
        this.viewModel = matchingFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                CardSwipeSettleLambda cardSwipeSettleLambda = new CardSwipeSettleLambda(this.threshold, (PersonItem) this.item, this.scope, this.distance, this.offset, this.animationState, this.viewModel, continuation);
                cardSwipeSettleLambda.velocity = floatValue;
                Unit unit = Unit.INSTANCE;
                // Runs the settle logic synchronously on the copy, so this instance's own velocity
                // is never changed.
                cardSwipeSettleLambda.invokeSuspend(unit);
                return unit;
            default:
                CardSwipeSettleLambda cardSwipeSettleLambda2 = new CardSwipeSettleLambda(this.threshold, this.item, this.distance, this.scope, this.offset, this.animationState, this.viewModel, continuation);
                cardSwipeSettleLambda2.velocity = floatValue;
                Unit unit2 = Unit.INSTANCE;
                cardSwipeSettleLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failure result; invoke always passes Unit.
                ResultKt.throwOnFailure(obj);
                float f = this.velocity;
                float width = this.threshold;
                float dx = this.offset.getFloatValue();
                // A drag past a fifth of the threshold or a fast fling counts as a swipe
                boolean z2 = dx > width * 0.2f || f > 750.0f;
                // The left test mirrors the right one. With threshold 500, an offset of -120 is
                // below -100 and counts as left even at zero velocity. If both tests hold, for
                // example offset 150 with velocity -900, the right swipe wins because it is
                // checked first.
                if (dx < (-width) * 0.2f || f < -750.0f) {
                    z = true;
                }
                FeedItem feedItem = this.item;
                Animatable state = this.animationState;
                MatchingFeedViewModel matchingFeedViewModel = this.viewModel;
                PersonItem personItem = (PersonItem) feedItem;
                MutableFloatState animOffsetX = this.offset;
                float f2 = this.distance;
                // The null person is checked before direction, so with no person the indicator
                // coroutine runs even after a full swipe and launchSwipe is not called.
                if (personItem == null) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShowIndicatorCoroutineKt.showIndicatorCoroutine(state, animOffsetX, c));
                } else if (z2) {
                    // Right swipe: the target is 1.2 times the distance, so a distance of 400
                    // gives 480.
                    EventCardsKtKt.launchSwipe(this.scope, state, matchingFeedViewModel, this.offset, false, personItem, f2 * 1.2f);
                } else if (z) {
                    EventCardsKtKt.launchSwipe(this.scope, state, matchingFeedViewModel, this.offset, false, personItem, -f2 * 1.2f);
                } else {
                    // Neither direction reached: hideIndicatorCoroutine runs on the same animation
                    // state and offset.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> HideIndicatorCoroutineKt.hideIndicatorCoroutine(state, animOffsetX, c));
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                float f3 = this.velocity;
                float f4 = this.threshold;
                float dx2 = this.offset.getFloatValue();
                // Variant 1 needs the offset to pass the whole threshold. With threshold 300, an
                // offset of 250 at velocity 500 is no swipe, while the same offset at velocity 800
                // is a right swipe.
                boolean z3 = dx2 > f4 || f3 > 750.0f;
                if (dx2 < (-f4) || f3 < -750.0f) {
                    z = true;
                }
                Animatable state2 = this.animationState;
                MatchingFeedViewModel matchingFeedViewModel2 = this.viewModel;
                FeedItem feedItem2 = this.item;
                MutableFloatState animOffsetX2 = this.offset;
                float f5 = this.distance;
                if (z3) {
                    // Unlike variant 0, the target is exactly the distance, and the item is not
                    // checked for null.
                    EventCardsKtKt.launchSwipe(this.scope, state2, matchingFeedViewModel2, this.offset, false, feedItem2, f5);
                } else if (z) {
                    EventCardsKtKt.launchSwipe(this.scope, state2, matchingFeedViewModel2, this.offset, false, feedItem2, -f5);
                } else {
                    // With no swipe, blinkCoroutine runs on the animation state and offset instead
                    // of an indicator coroutine.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> BlinkCoroutineKt.blinkCoroutine(this.animationState, animOffsetX2, c));
                }
                return unit;
        }
    }
}
