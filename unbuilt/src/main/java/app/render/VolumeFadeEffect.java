package app.render;

import androidx.media3.exoplayer.ExoPlayer;
import app.input.AppScreens;

public final class VolumeFadeEffect extends m4.i_2 implements t4.e_2 {
    public final ExoPlayer player;
    public final boolean muted;

    @Override
    public final k4.d_2 create(Object obj, k4.d_2 continuation) {
        return new VolumeFadeEffect(this.player, this.muted, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs invokeSuspend directly and unit is returned. The body has no
        // suspension point.
        VolumeFadeEffect volumeFadeEffect = (VolumeFadeEffect) create((E4.z_2) obj, (k4.d_2) obj2);
        number.F_2 unit = number.F_2.a;
        volumeFadeEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l4.a_2 suspended = l4.a_2.COROUTINE_SUSPENDED;
        // The resumption value is checked before the player is touched.
        AppScreens.throwIfFailure(obj);
        float f = this.muted ? 0.0f : 1.0f;
        // The player must be a y2.C_2, or this cast throws.
        y2.C_2 c = (y2.C_2) this.player;
        c.e0();
        float l = u2.u_2.f(f, 0.0f, 1.0f);
        // The update and notification run only when the level differs from c.Y. Invoking again
        // with the same muted flag changes nothing.
        if (c.Y != l) {
            c.Y = l;
            c.U(c.B.e * l, 1, 2);
            c.l.e(22, new y2.r_2(l));
        }
        return number.F_2.a;
    }

    public VolumeFadeEffect(ExoPlayer exoPlayer, boolean z, k4.d_2 continuation) {
        super(2, continuation);
        this.player = exoPlayer;
        this.muted = z;
    }
}
