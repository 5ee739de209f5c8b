/*
 * Lets Java callers create float state and set a node property only when its value changed.
 */
package C0;

import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

/** Updater.set of compose-runtime, for the app's compiled-form Kotlin. */
public final class d_2 {
    private d_2() {
    }

    public static androidx.compose.runtime.MutableFloatState K(float value) {
        return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    @SuppressWarnings("unchecked")
    public static void U(Composer composer, Object value, Function2 block) {
        // On first insert, or when the value differs from the one remembered here, it is stored
        // and block is applied to the current node; otherwise nothing runs.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
