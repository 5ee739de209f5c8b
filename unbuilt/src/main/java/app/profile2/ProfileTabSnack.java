package app.profile2;

import app.render.TextLabel;

public final class ProfileTabSnack {
    public final float y;
    public final float h;
    public final TextLabel text;
    public final long fill;

    public ProfileTabSnack(float f, float f2, TextLabel textLabel, long j) {
        this.y = f;
        this.h = f2;
        this.text = textLabel;
        this.fill = j;
    }

    /**
     * y and h are compared through I1.e_2.b and fill through V0.x_2.d rather than ==, so equality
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
        return I1.e_2.b(this.y, profileTabSnack.y) && I1.e_2.b(this.h, profileTabSnack.h) && this.text.equals(profileTabSnack.text) && V0.x_2.d(this.fill, profileTabSnack.fill);
    }

    public final int hashCode() {
        int colorHash = V0.x_2.h;
        // Folds y, h, text, then fill with the usual ×31 steps. Keep this field set the same as in
        // equals, or equal snacks could hash differently.
        return Long.hashCode(this.fill) + ((this.text.hashCode() + androidx.fragment.app.q0_2.c(this.h, Float.hashCode(this.y) * 31, 31)) * 31);
    }

    public final String toString() {
        String strC = I1.e_2.c(this.y);
        String strC2 = I1.e_2.c(this.h);
        String strJ = V0.x_2.j(this.fill);
        StringBuilder sbH = t.q_2.h("PlProfileTabSnack(y=", strC, ", h=", strC2, ", text=");
        sbH.append(this.text);
        sbH.append(", fill=");
        sbH.append(strJ);
        sbH.append(")");
        return sbH.toString();
    }
}
