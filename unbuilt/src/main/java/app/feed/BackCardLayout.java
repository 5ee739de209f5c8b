/*
 * Holds the position, size and opacity of a card drawn behind the current one, with value
 * equality. equals and hashCode cover all six fields, so two layouts for the same card at the same
 * place and opacity compare equal.
 */
package app.feed;

import androidx.fragment.app.q0_2;
import app.delegate.StringBuilderUtil;

public final class BackCardLayout {
    public final PlProfileCardState card;
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float alpha;

    public BackCardLayout(PlProfileCardState plProfileCardState, float x, float y, float w, float h, float alpha) {
        this.card = plProfileCardState;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.alpha = alpha;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackCardLayout)) {
            return false;
        }
        BackCardLayout backCardLayout = (BackCardLayout) obj;
        // The card uses its own equals, and x, y, w and h compare through I1.e_2.b; only alpha
        // uses Float.compare below.
        if (!this.card.equals(backCardLayout.card) || !I1.e_2.b(this.x, backCardLayout.x) || !I1.e_2.b(this.y, backCardLayout.y) || !I1.e_2.b(this.w, backCardLayout.w) || !I1.e_2.b(this.h, backCardLayout.h)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Float.compare(this.alpha, backCardLayout.alpha) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the card, x, y, w and h through q0_2.c with multiplier 31, then adds the alpha
        // hash.
        return Float.hashCode(this.alpha) + q0_2.c(this.h, q0_2.c(this.w, q0_2.c(this.y, q0_2.c(this.x, this.card.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        String y = I1.e_2.c(this.y);
        String w = I1.e_2.c(this.w);
        String h = I1.e_2.c(this.h);
        // The printed label is PlBackCard; the four geometry values are formatted by I1.e_2.c,
        // while alpha is appended as a raw float.
        StringBuilder builder = new StringBuilder("PlBackCard(card=");
        builder.append(this.card);
        builder.append(", x=");
        builder.append(I1.e_2.c(this.x));
        builder.append(", y=");
        StringBuilderUtil.appendAll(builder, y, ", w=", w, ", h=");
        return builder.append(h).append(", alpha=").append(this.alpha).append(")").toString();
    }
}
