/*
 * Function object that, when called with a Composer, calls CardsKt.SubtitleText again with the
 * captured text, timeMillis and size.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextLambda implements Function2 {
    public final String text;
    public final long timeMillis;
    public final float size;
    public final int $$changed;

    public ComposableTextLambda(final String text, final long timeMillis, final float size, final int $$changed) {
        this.text = text;
        this.timeMillis = timeMillis;
        this.size = size;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        // The flags are $$changed with bit 0x1 set, then run through C0.d_2.Y; timeMillis passes
        // through as a long, unchanged.
        final int changedFlags = C0.d_2.Y($$changed | 0x1);
        CardsKt.SubtitleText(text, timeMillis, size, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
