/*
 * No-argument action that hands a value taken from the stored source to X0.e_2.Q, with the stored
 * owner, position and flags. The constructor used fixes mode. With mode 0, the a field of a V0.K_2
 * goes straight through. Otherwise a fresh value from V0.S_2.h() is first given to V0.P_2.a with
 * the V0.M_2's a field, and that fresh value is passed on.
 */
package app.render;

public final class MediaSourceAction implements t4.a_2 {
    public final int mode;
    public final X0.e_2 owner;
    public final long position;
    public final X0.i_2 flags;
    public final V0.N_2 source;

    public MediaSourceAction(X0.e_2 owner, long position, X0.i_2 flags, V0.M_2 source) {
        this.mode = 1;
        this.owner = owner;
        this.position = position;
        this.flags = flags;
        this.source = source;
    }

    public MediaSourceAction(X0.e_2 owner, V0.K_2 source, long position, X0.i_2 flags) {
        this.mode = 0;
        this.owner = owner;
        this.source = source;
        this.position = position;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        // The casts below depend on mode matching the source type stored by the constructor. Any
        // mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                X0.e_2.Q(this.owner, ((V0.K_2) this.source).a, this.position, this.flags, 0, 52);
                return number.F_2.a;
            default:
                V0.j s = V0.S_2.h();
                V0.P_2.a(s, ((V0.M_2) this.source).a);
                X0.e_2.Q(this.owner, s, this.position, this.flags, 0, 52);
                return number.F_2.a;
        }
    }
}
