/*
 * Composable content that redraws one part of a profile card. The variant picks the part: 0 the
 * message content, 1 the avatar image, any other value the product card.
 */
package app.feed;

import app.ui.components.CardsKt;

public final class ActionButtonsContent implements t4.e_2 {
    public final int variant;
    public final PlProfileCardState card;
    public final int changedFlags;

    /**
     * The two-argument form always sets variant 0.
     */
    public ActionButtonsContent(PlProfileCardState plProfileCardState, int i) {
        this.variant = 0;
        this.card = plProfileCardState;
        this.changedFlags = i;
    }

    public ActionButtonsContent(PlProfileCardState plProfileCardState, int i, int i2) {
        this.variant = i2;
        this.card = plProfileCardState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        int i = this.variant;
        C0.m_2 composer = (C0.m_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The Integer argument is only dereferenced, so a null value throws; its number is
                // otherwise unused.
                num.getClass();
                // The stored changedFlags get their lowest bit set before going through C0.d_2.Y,
                // so 6 becomes 7; every branch does the same.
                flags = C0.d_2.Y(this.changedFlags | 1);
                CardsKt.MessageContent(this.card, composer, flags);
                break;
            case 1:
                num.intValue();
                flags = C0.d_2.Y(this.changedFlags | 1);
                CardsKt.AvatarImage(this.card, composer, flags);
                break;
            default:
                num.intValue();
                flags = C0.d_2.Y(this.changedFlags | 1);
                CardsKt.ProductCard(this.card, composer, flags);
                break;
        }
        return number.F_2.a;
    }
}
