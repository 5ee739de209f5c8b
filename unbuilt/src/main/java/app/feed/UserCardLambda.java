/*
 * Replays ProfileCardKt.ProfileCard with the stored card, texts, selection flag, rating and four
 * callbacks each time invoke runs.
 */
package app.feed;

import ru.valrarel.app.core.network.model.UserCardDto;

public final class UserCardLambda implements t4.e_2 {

    public final UserCardDto card;
    public final t4.a_2 onOpen;
    public final String title;
    public final t4.a_2 onEdit;
    public final boolean selected;
    public final t4.a_2 onDelete;
    public final String subtitle;
    public final t4.a_2 onShare;
    public final String badge;
    public final float rating;
    public final int changed;
    public final int changedFlags;

    public UserCardLambda(UserCardDto card, t4.a_2 onOpen, String title, t4.a_2 onEdit, boolean selected, t4.a_2 onDelete, String subtitle, t4.a_2 onShare, String badge, float rating, int changed, int changedFlags) {
        this.card = card;
        this.onOpen = onOpen;
        this.title = title;
        this.onEdit = onEdit;
        this.selected = selected;
        this.onDelete = onDelete;
        this.subtitle = subtitle;
        this.onShare = onShare;
        this.badge = badge;
        this.rating = rating;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // Two change values go through C0.d_2.Y: changed with bit 0 set, and changedFlags as
        // stored. For example, changed 0 and changedFlags 0 become Y(1) and Y(0).
        int updatedChanged = C0.d_2.Y(this.changed | 1);
        int updatedChangedFlags = C0.d_2.Y(this.changedFlags);
        UserCardDto userCardDto = this.card;
        String badge = this.badge;
        float rating = this.rating;
        // Arguments are passed in constructor order, so adding a parameter means changing the
        // constructor, the fields and this call together.
        ProfileCardKt.ProfileCard(userCardDto, this.onOpen, this.title, this.onEdit, this.selected, this.onDelete, this.subtitle, this.onShare, badge, rating, composer, updatedChanged, updatedChangedFlags);
        return number.F_2.a;
    }
}
