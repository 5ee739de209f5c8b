/*
 * Function object that, when called with a Composer, calls SwipeCardLayout.SwipeCard again with
 * ten captured values plus flags taken from $$changed.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.render.TextStyleHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.valrarel.app.core.network.model.UserCardDto;

public final class ComposableProfileLambda implements Function2 {
    public final UserCardDto card;
    public final UserCardDto secondaryCard;
    public final float weight;
    public final String label;
    public final FeedLiveState style;
    public final FeedLiveTaps layout;
    public final O0.o_2 modifier;
    public final float spacing;
    public final I1.e_2 dimen;
    public final TextStyleHolder textStyle;
    public final int $$changed;

    /**
     * The values are stored in exactly SwipeCard's argument order. card and secondaryCard share a
     * type, as do weight and spacing, so swapping either pair still compiles but hands SwipeCard
     * the wrong value.
     */
    public ComposableProfileLambda(final UserCardDto card, final UserCardDto secondaryCard, final float weight, final String label, final FeedLiveState style, final FeedLiveTaps layout, final O0.o_2 modifier, final float spacing, final I1.e_2 dimen, final TextStyleHolder textStyle, final int $$changed) {
        this.card = card;
        this.secondaryCard = secondaryCard;
        this.weight = weight;
        this.label = label;
        this.style = style;
        this.layout = layout;
        this.modifier = modifier;
        this.spacing = spacing;
        this.dimen = dimen;
        this.textStyle = textStyle;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        // The flags are $$changed with bit 0x1 set, then run through C0.d_2.Y, the same step the
        // other lambdas in this package take before drawing.
        final int changedFlags = C0.d_2.Y($$changed | 0x1);
        SwipeCardLayout.SwipeCard(card, secondaryCard, weight, label, style, layout, modifier, spacing, dimen, textStyle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
