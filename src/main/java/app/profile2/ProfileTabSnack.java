/*
 * Stores a vertical position, a height, a text label and a fill value as a single value object.
 * equals, hashCode and toString all use those four fields.
 */
package app.profile2;

import app.render.PlText;

public final class ProfileTabSnack {
    public final float y;
    public final float h;
    public final PlText text;
    public final long fill;

    public ProfileTabSnack(float f, float f2, PlText textLabel, long j) {
        this.y = f;
        this.h = f2;
        this.text = textLabel;
        this.fill = j;
    }

    /**
     * y and h are compared through Float.compare and fill as a packed colour, so equality
     * depends on those helpers. text uses its own equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileTabSnack)) {
            return false;
        }
        ProfileTabSnack profileTabSnack = (ProfileTabSnack) obj;
        return Float.compare(this.y, profileTabSnack.y) == 0 && Float.compare(this.h, profileTabSnack.h) == 0 && this.text.equals(profileTabSnack.text) && this.fill == profileTabSnack.fill;
    }

    public final int hashCode() {
        // Folds y, h, text and fill in that order with ×31 at each step, using the same fields as
        // equals. A null text makes equals, hashCode and toString throw NullPointerException
        // through text.
        return Long.hashCode(this.fill) + ((this.text.hashCode() + (Float.hashCode(this.h) + Float.hashCode(this.y) * 31) * 31) * 31);
    }

    public final String toString() {
        // The float is printed in Java's default form before the suffix, so 12f gives "12.0.dp".
        String strC = this.y + ".dp";
        String strC2 = this.h + ".dp";
        // The long is printed as unsigned hex, so -1 gives "ffffffffffffffff".
        String strJ = Long.toHexString(this.fill);
        StringBuilder sbH = new StringBuilder("PlProfileTabSnack(y=").append(strC).append(", h=").append(strC2).append(", text=");
        sbH.append(this.text);
        sbH.append(", fill=");
        sbH.append(strJ);
        sbH.append(")");
        return sbH.toString();
    }
}
