/*
 * Returns compose-foundation's Row measure policy for an arrangement and a vertical alignment, for
 * callers that build rows through the composer directly.
 */
package n0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Row measure policy of compose-foundation-layout, for the app's compiled-form Kotlin. */
public final class n0_2 {
    private n0_2() {
    }

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // The composer and flags let the library remember the policy across recompositions.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
