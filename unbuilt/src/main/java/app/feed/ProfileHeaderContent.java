/*
 * Composable content that replays a call to CardsKt.IconListSection with a stored key, item list,
 * title resource and error flag.
 */
package app.feed;

import app.ui.components.CardsKt;
import java.util.List;

public final class ProfileHeaderContent implements t4.e_2 {
    public final String key;
    public final List items;
    public final int titleRes;
    public final boolean error;
    public final int changedFlags;
    public final int defaultFlags;

    public ProfileHeaderContent(String str, List list, int i, boolean z, int i2, int i3) {
        this.key = str;
        this.items = list;
        this.titleRes = i;
        this.error = z;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        C0.m_2 composer = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // changedFlags gains its low bit before C0.d_2.Y, while defaultFlags is passed through
        // unchanged as the last argument.
        flags = C0.d_2.Y(this.changedFlags | 1);
        CardsKt.IconListSection(this.key, this.items, this.titleRes, this.error, composer, flags, this.defaultFlags);
        return number.F_2.a;
    }
}
