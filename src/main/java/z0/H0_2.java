package z0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/** material3 CircularProgressIndicator, for the app's compiled-form Kotlin (app/animation/CardContentRenderer.kt). */
public final class H0_2 {
    private H0_2() {
    }

    /** The indicator in [color] with [strokeWidth] dp; the track colour and stroke cap keep their defaults. */
    public static void a(Modifier modifier, Color color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed, int defaults) {
        Material3.spinner(modifier, color, strokeWidth, composer, 0);
    }
}
