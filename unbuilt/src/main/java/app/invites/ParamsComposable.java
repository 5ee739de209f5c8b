/*
 * Keeps a name, product id, duration label, two price strings, a selection callback and changed
 * flags, and calls CardComposables.ActionItem with them when invoked with a Composer. Before the
 * call, the stored flags go through C0.d_2.Y with the lowest bit set.
 */
package app.invites;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.events.screen.CardComposables;

public final class ParamsComposable implements Function2 {
    public final Function0 onSelect;
    public final String productId;
    public final String priceRub;
    public final String pricePerMonth;
    public final String durationLabel;
    public final String name;
    public final int changed;

    public ParamsComposable(String name, String productId, String durationLabel, String pricePerMonth,
                                   String priceRub, Function0 onSelect, int changed) {
        this.name = name;
        this.productId = productId;
        this.durationLabel = durationLabel;
        this.pricePerMonth = pricePerMonth;
        this.priceRub = priceRub;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        int changed = C0.d_2.Y(this.changed | 1);
        // The argument order is name, productId, durationLabel, pricePerMonth, priceRub, which
        // matches the constructor but not the field declarations.
        CardComposables.ActionItem(
                name,
                productId,
                durationLabel,
                pricePerMonth, priceRub,
                onSelect,
                composer, changed);
        return Unit.INSTANCE;
    }
}
