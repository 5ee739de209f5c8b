/*
 * Returns compose-foundation's Column measure policy for an arrangement and a horizontal
 * alignment, for callers that build columns through the composer directly.
 */
package n0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Column measure policy of compose-foundation-layout, for the app's compiled-form Kotlin. */
public final class w_2 {
    private w_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // The composer and flags let the library remember the policy across recompositions.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
