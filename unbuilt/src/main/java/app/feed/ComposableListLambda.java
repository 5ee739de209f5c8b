/*
 * Function object that draws one of three list composables with the captured items, chosen by
 * kind: 0 for ThumbnailList, 1 for validateOperations, and any other value for chipList.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.events.screen.CardComposables;
import app.onboarding.InterestsComposables;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int $$changed;

    /**
     * The parameter order is $$changed, kind, items. The two ints sit side by side, so swapping
     * them still compiles but picks a different branch.
     */
    public ComposableListLambda(final int $$changed, int kind, final List items) {
        this.kind = kind;
        this.items = items;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        final int changedFlags;
        switch (kind) {
            case 0: {
                // In each branch the flags are $$changed with bit 0x1 set, then run through
                // C0.d_2.Y.
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CardsKt.ThumbnailList(items, composer, changedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CardComposables.validateOperations(items, composer, changedFlags);
                return Unit.INSTANCE;
            }

            default: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                InterestsComposables.chipList(items, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
