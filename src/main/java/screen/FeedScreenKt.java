package screen;

import androidx.compose.runtime.Composer;
import app.feed.PlFeedState;
import app.feed.PlFeedTaps;
import app.ui.components.CardsKt;
import kotlin.jvm.functions.Function1;

/** The feed screen, for the feed's compiled-form Kotlin: the kit's renderSurfaceContent. */
public final class FeedScreenKt {
    private FeedScreenKt() {
    }

    public static void FeedScreen(PlFeedState state, PlFeedTaps taps, Function1 onOffset, Composer composer, int changed) {
        CardsKt.renderSurfaceContent(state, taps, onOffset, composer, changed);
    }
}
