package l0;

import androidx.compose.foundation.gestures.DraggableKt;
import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** rememberDraggableState and Modifier.draggable of compose-foundation, for the app's compiled-form Kotlin. */
public final class Y_2 {
    private Y_2() {
    }

    public static DraggableState b(Function1 onDelta, Composer composer) {
        return DraggableKt.rememberDraggableState(onDelta, composer, 0);
    }

    /** Draggable without an interaction source, started by touch slop; [onDragStopped] runs on release. */
    public static Modifier a(Modifier modifier, DraggableState state, Orientation orientation, boolean enabled, boolean reverseDirection, Function3 onDragStopped, int mask) {
        return DraggableKt.draggable(modifier, state, orientation, enabled, null, false, (scope, offset, continuation) -> Unit.INSTANCE, onDragStopped, reverseDirection);
    }
}
