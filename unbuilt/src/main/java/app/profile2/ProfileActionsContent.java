/*
 * Runs a two-argument callback that draws the stored profile state and taps through b_2.q for kind
 * 0 and b_2.r for any other kind. Both calls get the composer from the first argument and the
 * flags through C0.d_2.Y with their lowest bit set.
 */
package app.profile2;

public final class ProfileActionsContent implements t4.e_2 {
    public final ProfileTabState profile;
    public final ProfileTaps taps;
    public final int flags;
    public final int kind;

    /**
     * The last argument is the kind and the one before it is the flags, so mixing them up changes
     * which call runs.
     */
    public ProfileActionsContent(ProfileTabState profileTabState, ProfileTaps profileTaps, int i, int i2) {
        this.kind = i2;
        this.profile = profileTabState;
        this.taps = profileTaps;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                C0.m_2 composer = (C0.m_2) obj;
                ((Number) obj2).intValue();
                int i = this.flags;
                android.support.v4.media.session.b_2.q(this.profile, this.taps, composer, C0.d_2.Y(i | 1));
                return number.F_2.a;
            default:
                C0.m_2 composer2 = (C0.m_2) obj;
                ((Number) obj2).intValue();
                int i2 = this.flags;
                android.support.v4.media.session.b_2.r(this.profile, this.taps, composer2, C0.d_2.Y(i2 | 1));
                return number.F_2.a;
        }
    }
}
