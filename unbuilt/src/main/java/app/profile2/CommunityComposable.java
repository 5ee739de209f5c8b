/*
 * Runs a two-argument callback that passes the stored community, its two booleans, the click
 * action and the composer to b_2.e. The flags go through C0.d_2.Y with their lowest bit set. The
 * second argument is only cast to Number, and its value is not used.
 */
package app.profile2;

import ru.valrarel.app.core.network.model.CommunityDto;

public final class CommunityComposable implements t4.e_2 {
    public final CommunityDto community;
    public final boolean showBadge;
    public final boolean highlighted;
    public final t4.a_2 onClick;
    public final int flags;

    public CommunityComposable(CommunityDto community, boolean showBadge, boolean highlighted, t4.a_2 onClick, int i) {
        this.community = community;
        this.showBadge = showBadge;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        C0.m_2 composer1 = (C0.m_2) composer;
        ((Number) obj).intValue();
        int i = flags;
        android.support.v4.media.session.b_2.e(community, showBadge, highlighted, onClick, composer1, C0.d_2.Y(i | 1));
        return number.F_2.a;
    }
}
