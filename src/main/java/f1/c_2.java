package f1;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** The vertical scroll of compose-foundation, for the app's compiled-form Kotlin. */
public final class c_2 {
    private c_2() {
    }

    /** rememberScrollState(initial). */
    public static ScrollState N(int initial, Composer composer, int defaults) {
        return ScrollKt.rememberScrollState(initial, composer, 0, defaults);
    }

    /** Modifier.verticalScroll(state). */
    public static Modifier Z(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
