package f1;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.AppScreens;
import kotlin.jvm.functions.Function0;

/** The vertical scroll of compose-foundation and the feed's swipe tutorial, for the app's compiled-form Kotlin. */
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

    /** The swipe tutorial over the top card (AppScreens.SwipeActionCard). */
    public static void q(int changed, Composer composer, Modifier modifier, Function0 onDone, boolean isEvent) {
        AppScreens.SwipeActionCard(modifier, onDone, isEvent, composer, changed);
    }
}
