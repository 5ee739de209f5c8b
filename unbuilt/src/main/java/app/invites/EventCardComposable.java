/*
 * Captures every argument of CardComposables.EventCardContent and calls it again when invoked with
 * a Composer, so the card is drawn with the same event, flags, text and four callbacks each time.
 * The changed value stored at construction goes through C0.d_2.Y with its lowest bit set, and the
 * int passed to invoke is only unboxed.
 */
package app.invites;

import androidx.compose.runtime.Composer;

import ru.valrarel.app.core.network.api.EventCardDto;

import app.events.screen.CardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EventCardComposable implements Function2 {

    public final EventCardDto event;
    public final boolean isHighlighted;
    public final String leadingText;
    public final boolean isLoading;
    public final boolean isProlongEnabled;
    public final Function0 func;
    public final Function0 select1;
    public final Function0 select2;
    public final Function0 select;
    /**
     * This is the stored changed value; e.g. 4 is passed on as C0.d_2.Y(5).
     */
    public final int changed;

    public EventCardComposable(EventCardDto event, boolean isHighlighted, String leadingText,
                                     boolean isLoading, boolean isProlongEnabled, Function0 select,
                                     Function0 select1, Function0 select2, Function0 func,
                                     int changed) {

        this.event = event;
        this.isHighlighted = isHighlighted;
        this.leadingText = leadingText;
        this.isLoading = isLoading;
        this.isProlongEnabled = isProlongEnabled;
        this.select = select;
        this.select1 = select1;
        this.select2 = select2;
        this.func = func;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        int changed = C0.d_2.Y(this.changed | 1);
        // The callbacks go in as select, select1, select2, func, which is also the constructor's
        // parameter order but not the order the fields are declared in.
        CardComposables.EventCardContent(
                event,
                isHighlighted,
                leadingText,
                isLoading,
                isProlongEnabled,
                select,
                select1,
                select2,
                func,
                composer,
                changed);

        return Unit.INSTANCE;
    }
}
