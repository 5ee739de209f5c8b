/*
 * Coroutine body that sets an ExoPlayer's volume to 0 when muted and to 1 otherwise, in one step
 * with no suspension point. invoke builds a fresh instance through create and runs invokeSuspend
 * on it directly, so each run applies the level once and returns Unit.
 */
package app.render;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VolumeFadeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExoPlayer player;
    public final boolean muted;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored, so every new instance starts from the player and flag
        // this one was built with.
        return new VolumeFadeEffect(this.player, this.muted, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of other types than CoroutineScope and Continuation throw ClassCastException
        // before the volume is touched.
        VolumeFadeEffect volumeFadeEffect = (VolumeFadeEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        volumeFadeEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure it is rethrown here, and the volume is left
        // unchanged.
        ResultKt.throwOnFailure(obj);
        float f = this.muted ? 0.0f : 1.0f;
        // The player keeps the level within 0 and 1 and updates and notifies only when it differs
        // from its current one. Invoking again with the same muted flag changes nothing.
        this.player.setVolume(f);
        return Unit.INSTANCE;
    }

    public VolumeFadeEffect(ExoPlayer exoPlayer, boolean z, Continuation continuation) {
        // The arity 2 given to SuspendLambda matches the two-argument invoke.
        super(2, continuation);
        this.player = exoPlayer;
        this.muted = z;
    }
}
