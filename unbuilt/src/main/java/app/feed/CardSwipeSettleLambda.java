package app.feed;

/**
 * Settles a swiped card once the drag ends. Variant 0 is built for person cards and treats
 * threshold as a width that is scaled by 0.2. Variant 1 compares against threshold as it stands.
 */
public final class CardSwipeSettleLambda extends m4.i_2 implements t4.f_2 {
    public float velocity;
    public final int variant;
    public final float threshold;
    public final FeedItem item;
    public final E4.z_2 scope;
    public final float distance;
    public final C0.e0_2 offset;
    public final i0.e_2 animationState;
    public final MatchingFeedViewModel viewModel;

    /**
     * Variant 0. The item may be null, which is checked before any swipe decision.
     */
    public CardSwipeSettleLambda(float f, PersonItem item, E4.z_2 scope, float f2, C0.e0_2 offset, i0.e_2 animationState, MatchingFeedViewModel matchingFeedViewModel, k4.d_2 continuation) {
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

    public CardSwipeSettleLambda(float f, FeedItem feedItem, float f2, E4.z_2 coroutineScope, C0.e0_2 offset, i0.e_2 animationState, MatchingFeedViewModel matchingFeedViewModel, k4.d_2 continuation) {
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
        E4.z_2 coroutineScope = (E4.z_2) obj;
        float floatValue = ((Number) obj2).floatValue();
        k4.d_2 continuation = (k4.d_2) obj3;
        switch (i) {
            case 0:
                CardSwipeSettleLambda cardSwipeSettleLambda = new CardSwipeSettleLambda(this.threshold, (PersonItem) this.item, this.scope, this.distance, this.offset, this.animationState, this.viewModel, continuation);
                cardSwipeSettleLambda.velocity = floatValue;
                number.F_2 unit = number.F_2.a;
                cardSwipeSettleLambda.invokeSuspend(unit);
                return unit;
            default:
                CardSwipeSettleLambda cardSwipeSettleLambda2 = new CardSwipeSettleLambda(this.threshold, this.item, this.distance, this.scope, this.offset, this.animationState, this.viewModel, continuation);
                cardSwipeSettleLambda2.velocity = floatValue;
                number.F_2 unit2 = number.F_2.a;
                cardSwipeSettleLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        number.F_2 unit = number.F_2.a;
        switch (this.variant) {
            case 0:
                l4.a_2 coroutineSingletons = l4.a_2.COROUTINE_SUSPENDED;
                f1.c_2.V(obj);
                float f = this.velocity;
                float width = this.threshold;
                float dx = ((C0.k0_2) this.offset).j();
                // A drag past a fifth of the threshold or a fast fling counts as a swipe
                boolean z2 = dx > width * 0.2f || f > 750.0f;
                // Both directions are tested on their own, so a drag right with a hard left fling
                // sets both flags. The right branch is tested first and wins. Comparisons are
                // strict, so exactly 750 or exactly the limit is not a swipe.
                if (dx < (-width) * 0.2f || f < -750.0f) {
                    z = true;
                }
                FeedItem feedItem = this.item;
                i0.e_2 state = this.animationState;
                MatchingFeedViewModel matchingFeedViewModel = this.viewModel;
                PersonItem personItem = (PersonItem) feedItem;
                C0.e0_2 animOffsetX = this.offset;
                float f2 = this.distance;
                // A null item never launches a swipe animation, however far or fast the drag was.
                // It only shows the indicator.
                if (personItem == null) {
                    E4.C_2.t(this.scope, null, null, new ShowIndicatorCoroutine(state, animOffsetX, null), 3);
                } else if (z2) {
                    // The target is 1.2 times distance, so the card travels past it. For example,
                    // a distance of 400 gives 480.
                    EventCardsKt.launchSwipeAnimation(this.scope, state, matchingFeedViewModel, this.offset, true, personItem, f2 * 1.2f);
                } else if (z) {
                    EventCardsKt.launchSwipeAnimation(this.scope, state, matchingFeedViewModel, this.offset, false, personItem, f2 * 1.2f);
                } else {
                    // Neither limit was crossed, so the card is not swiped and the indicator is
                    // hidden.
                    E4.C_2.t(this.scope, null, null, new HideIndicatorCoroutine(state, animOffsetX, null), 3);
                }
                return unit;
            default:
                l4.a_2 coroutineSingletons2 = l4.a_2.COROUTINE_SUSPENDED;
                f1.c_2.V(obj);
                float f3 = this.velocity;
                float f4 = this.threshold;
                float dx2 = ((C0.k0_2) this.offset).j();
                // There is no 0.2 factor here. With a threshold of 300 the drag must pass 300, not
                // 60, unless velocity passes 750.
                boolean z3 = dx2 > f4 || f3 > 750.0f;
                if (dx2 < (-f4) || f3 < -750.0f) {
                    z = true;
                }
                i0.e_2 state2 = this.animationState;
                MatchingFeedViewModel matchingFeedViewModel2 = this.viewModel;
                FeedItem feedItem2 = this.item;
                C0.e0_2 animOffsetX2 = this.offset;
                float f5 = this.distance;
                if (z3) {
                    // Distance is passed unscaled here, unlike variant 0.
                    EventCardsKt.launchSwipeAnimation(this.scope, state2, matchingFeedViewModel2, this.offset, true, feedItem2, f5);
                } else if (z) {
                    EventCardsKt.launchSwipeAnimation(this.scope, state2, matchingFeedViewModel2, this.offset, false, feedItem2, f5);
                } else {
                    // Below both limits this variant runs BlinkCoroutine instead of hiding an
                    // indicator.
                    E4.C_2.t(this.scope, null, null, new BlinkCoroutine(this.animationState, animOffsetX2, null), 3);
                }
                return unit;
        }
    }
}
