/*
 * Each time it is invoked, this callback starts a fresh FlingAnimationContinuation in the captured
 * scope. It passes a start value of 0.0f together with the captured zoom, float state and progress
 * state.
 */
package app.render;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Function0 that launches a job in the scope when invoked and stores the job in the result state.
public final class ImageCropLauncher implements Function0<Unit> {
    public final CoroutineScope scope;
    public final float zoom;
    public final MutableFloatState offsetState;
    public final MutableState progress;
    public final MutableState result;

    public ImageCropLauncher(CoroutineScope scope, float z, MutableFloatState stateHolder, MutableState progress, MutableState result) {
        this.scope = scope;
        this.zoom = z;
        this.offsetState = stateHolder;
        this.progress = progress;
        this.result = result;
    }

    public Unit invoke() {
        MutableState progressState = this.progress;
        // CoroutineStart.DEFAULT schedules the body right away on the scope's dispatcher, and
        // EmptyCoroutineContext adds nothing to the scope's own context.
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FlingAnimationContinuation(0.0f, this.zoom, this.offsetState, progressState).invoke(scope, continuation));
        // Each call overwrites the stored Job, so only the most recent launch stays reachable
        // through the result state. Earlier jobs are not cancelled here.
        this.result.setValue(job);
        return Unit.INSTANCE;
    }
}
