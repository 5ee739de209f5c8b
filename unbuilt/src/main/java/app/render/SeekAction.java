/*
 * No-argument action that calls X0.e_2.M with the stored owner, startMs, target and flags, fills
 * the other slots with fixed values, and returns number.F_2.a.
 */
package app.render;

public final class SeekAction implements t4.a_2 {
    public final X0.e_2 owner;
    public final long startMs;
    public final long target;
    public final X0.i_2 flags;

    public SeekAction(X0.e_2 owner, long startMs, long target, X0.i_2 flags) {
        this.owner = owner;
        this.startMs = startMs;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        X0.i_2 flags = this.flags;
        X0.e_2.M(this.owner, this.startMs, 0, this.target, 0, flags, 0, 106);
        return number.F_2.a;
    }
}
