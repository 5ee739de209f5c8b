/*
 * Static entry points that let Java callers holding a Composer load a string or a painter from a
 * resource id.
 */
package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

/** The resource calls of compose-ui, for the app's compiled-form Kotlin. */
public final class h_2 {
    private h_2() {
    }

    /** stringResource(id). */
    public static String h(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** painterResource(id). */
    public static Painter n(int id, Composer composer, int changed) {
        // Unlike h, this passes the caller's changed flags on as they came.
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
