/*
 * Composable content that replays one call to b_2.n with a stored match record, text, two actions
 * and a modifier.
 */
package app.feed;

import ru.valrarel.app.core.network.model.UserMatchInfoDto;

public final class UserMatchCardContent implements t4.e_2 {
    public final UserMatchInfoDto match;
    public final String text;
    public final t4.a_2 onPrimary;
    public final t4.a_2 onSecondary;
    public final O0.o_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public UserMatchCardContent(UserMatchInfoDto userMatchInfoDto, String str, t4.a_2 action, t4.a_2 action2, O0.o_2 modifier, int i, int i2) {
        this.match = userMatchInfoDto;
        this.text = str;
        this.onPrimary = action;
        this.onSecondary = action2;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        C0.m_2 composer = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // changedFlags gains its low bit before C0.d_2.Y, so 0 becomes 1, and defaultFlags goes
        // through unchanged; a null Integer argument throws at getClass.
        flags = C0.d_2.Y(this.changedFlags | 1);
        android.support.v4.media.session.b_2.n(this.match, this.text, this.onPrimary, this.onSecondary, this.modifier, composer, flags, this.defaultFlags);
        return number.F_2.a;
    }
}
