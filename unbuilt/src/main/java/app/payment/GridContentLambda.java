/*
 * Holds the arguments of SubscriptionComposablesKt.drawItemCard so the two-argument e_2 call can
 * re-run it. invoke casts its first argument to the m_2 composer and forwards the stored values
 * with two flag ints.
 */
package app.payment;

import C0.d_2;
import C0.m_2;

import number.F_2;

import t4.a_2;
import t4.e_2;

public final class GridContentLambda implements e_2 {

    public final PaywallOffer offer;
    public final float width;
    public final float height;
    public final boolean factor;
    public final a_2 onClick;
    public final float padding;

    public final int flag;
    public final int defaults;


    public GridContentLambda(PaywallOffer offer,
                             float width,
                             float height,
                             boolean factor,
                             a_2 onClick,
                             float padding,
                             int flags,
                             int defaultsFlag) {

        this.offer = offer;
        this.width = width;
        this.height = height;
        this.factor = factor;
        this.onClick = onClick;
        this.padding = padding;
        this.flag = flags;
        this.defaults = defaultsFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Number) obj2).getClass();

        // Bit 0 is set before d_2.Y, so flag 4 is passed in as 5.
        int changed1 = d_2.Y(flag | 1);
        // Unlike ContentLambda, defaults is passed through unchanged, without a d_2.Y call.
        int changed2 = defaults;

        PaywallOffer offer = this.offer;
        float width = this.width;
        float height = this.height;
        boolean factor = this.factor;
        a_2 onClick = this.onClick;
        float padding = this.padding;

        SubscriptionComposablesKt.drawItemCard(offer, width, height, factor, onClick, padding, composer, changed1, changed2);

        return F_2.a;
    }
}
