/*
 * Restart lambda for a Compose recomposition scope that re-invokes one of two CaptureScreenKt
 * composables with the stored owner and changed flags.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.CaptureScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    // Selects which composable this restart lambda calls
    public final int variant;
    public final PlaceholderState owner;
    public final int changed;

    public ContentLambda(PlaceholderState placeholderState, int i, int i2) {
        this.variant = i2;
        this.owner = placeholderState;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 calls showInfoCard; any other value falls to TagList.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest changed bit, which Compose uses to force the restarted
                // call to run, and updateChangedFlags adjusts the rest for the new invocation; the
                // Integer argument is unboxed but otherwise ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaptureScreenKt.showInfoCard(this.owner, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaptureScreenKt.TagList(this.owner, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
