/*
 * Lets Java callers keep a composable lambda under key across recompositions.
 */
package K0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda of compose-runtime, for the app's compiled-form Kotlin. */
public final class c_2 {
    private c_2() {
    }

    public static ComposableLambda b(int key, Object block, Composer composer) {
        // true is the tracked flag and 0 the changed flags.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
