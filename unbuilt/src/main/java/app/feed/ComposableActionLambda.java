/*
 * Restarts one of two image composables with the fields captured at construction. Invoke casts its
 * first argument to Composer and requires the second to be a Number. It derives the changed flags
 * from $$changed with bit 0 set, then passes the target the stored flags, crop and modifier.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.render.PlImageCrop;
import app.ui.CaptureScreenKt;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 draws ResourceBlurBackground; every other kind draws showCoilImage with the same flags,
 * crop and modifier.
 */
public final class ComposableActionLambda implements Function2 {
    /**
     * Only 0 is matched; any other value, negative included, takes the default branch.
     */
    public final int kind;
    public final int flags;
    public final PlImageCrop crop;
    public final O0.o_2 modifier;
    public final int $$changed;

    public ComposableActionLambda(final int flags, final PlImageCrop crop, final O0.o_2 modifier, final int $$changed, int kind) {
        super();
        this.kind = kind;
        this.flags = flags;
        this.crop = crop;
        this.modifier = modifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer;
        final int changedFlags;
        switch (kind) {
            case 0: {
                composer = (Composer) compose;
                ((Number) o).intValue();
                // Bit 0 is set before C0.d_2.Y, so a stored 4 becomes 5 and a stored 5 stays 5.
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CardsKt.ResourceBlurBackground(flags, crop, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }

            default: {
                // ClassCastException is thrown if invoke receives a non-Composer or a non-Number.
                composer = (Composer) compose;
                ((Number) o).intValue();
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CaptureScreenKt.showCoilImage(flags, crop, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
