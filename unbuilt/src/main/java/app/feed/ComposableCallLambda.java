/*
 * Function object that, when called with a Composer, draws the page indicator again with the
 * captured count and index.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    public final int count;
    public final int index;
    public final int $$changed;

    public ComposableCallLambda(final int count, final int index, final int $$changed) {
        this.count = count;
        this.index = index;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        // The flags handed on are $$changed with bit 0x1 set, then run through C0.d_2.Y.
        final int changedFlags = C0.d_2.Y($$changed | 0x1);
        CardsKt.drawPageIndicator(count, index, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
