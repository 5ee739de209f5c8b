/*
 * Forwards to BoxWithConstraints and Spacer with an explicit Composer, so Java callers supply the
 * composer and change flags themselves.
 */
package n0;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** BoxWithConstraints and Spacer of compose-foundation-layout, for the app's compiled-form Kotlin. */
public final class c_2 {
    private c_2() {
    }

    /**
     * content is a raw Function3 of scope, composer and flags; the suppression covers passing it
     * untyped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Alignment contentAlignment, boolean propagateMinConstraints, Function3 content, Composer composer, int changed, int defaults) {
        // changed and defaults pass through unchanged, so the caller's bits decide which arguments
        // use defaults.
        BoxWithConstraintsKt.BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content, composer, changed, defaults);
    }

    /** Spacer(modifier). */
    public static void b(Composer composer, Modifier modifier) {
        // Passes 0 as the change flags, marking no argument as unchanged.
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
