/*
 * Holds the text and mode for SubscriptionComposablesKt.drawTextWithIcon and re-runs it with the
 * m_2 composer passed to the two-argument invoke.
 */
package app.payment;

import C0.d_2;
import C0.m_2;

import number.F_2;

import t4.e_2;

public final class TextContentLambda implements e_2 {

    public final String text;
    public final int mode;
    public final int flag;

    public TextContentLambda(String text, int mode, int flag) {

        this.text = text;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Number) obj2).getClass();

        // Bit 0 is set before d_2.Y, so a flag of 0 is passed in as 1.
        int changedFlag = d_2.Y(flag | 1);

        String text = this.text;
        int mode = this.mode;

        SubscriptionComposablesKt.drawTextWithIcon(text, mode, composer, changedFlag);

        return F_2.a;
    }
}
