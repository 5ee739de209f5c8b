/*
 * Function object that, when called with a Composer, calls CardsKt.ItemCard again with six
 * captured values plus flags taken from $$changed.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableCardLambda implements Function2 {
    public final String title;
    public final float padding;
    public final List items;
    public final NavbarGeometry geometry;
    public final boolean selected;
    public final PlFeedTaps style;
    public final int $$changed;

    /**
     * items is a raw List, so its element type is not checked here; whatever the caller stored
     * reaches ItemCard as it is.
     */
    public ComposableCardLambda(final String title, final float padding, final List items, final NavbarGeometry geometry, final boolean selected, final PlFeedTaps style, final int $$changed) {
        this.title = title;
        this.padding = padding;
        this.items = items;
        this.geometry = geometry;
        this.selected = selected;
        this.style = style;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        // The flags are $$changed with bit 0x1 set, then run through C0.d_2.Y, before ItemCard
        // receives them.
        final int changedFlags = C0.d_2.Y($$changed | 0x1);
        CardsKt.ItemCard(title, padding, items, geometry, selected, style, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
