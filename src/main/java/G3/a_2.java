/*
 * Lets Java callers reach two Compose entry points by passing the composer explicitly: one
 * remembers a scrollable state, the other shows the search filters screen.
 */
package G3;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.runtime.Composer;
import app.feed.PlFiltersState;
import app.feed.PlFiltersTaps;
import kotlin.jvm.functions.Function1;

/** Composables that the app's compiled-form Kotlin calls with an explicit composer. */
public final class a_2 {
    private a_2() {
    }

    /** rememberScrollableState(consumeScrollDelta). */
    @SuppressWarnings("unchecked")
    public static ScrollableState E0(Function1 consumeScrollDelta, Composer composer) {
        // The raw Function1 is cast to Float-to-Float: it receives the scroll delta in pixels and
        // returns how much it consumed. The changed flags are 0.
        return ScrollableStateKt.rememberScrollableState((Function1<Float, Float>) consumeScrollDelta, composer, 0);
    }

    /** The search filters screen. */
    public static void x(PlFiltersState state, PlFiltersTaps taps, Composer composer, int changed) {
        // The changed flags go through unchanged.
        app.feed.filters.FiltersScreenKt.FiltersScreen(state, taps, composer, changed);
    }
}
