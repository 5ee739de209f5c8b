package app.profile2;

import app.render.TextLabel;

import java.util.List;

/**
 * Value type for a verification card: position, size, a picture int with its offset, two labels
 * and tags. equals, hashCode and toString cover all ten fields.
 */
public final class ProfileVerifyInfo {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int picture;
    public final float picX;
    public final float picY;
    public final TextLabel title;
    public final TextLabel subtitle;
    public final List tags;

    public ProfileVerifyInfo(float f, float f2, float f3, float f4, int i, float f5, float f6, TextLabel textLabel, TextLabel textLabel2, List list) {
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.picture = i;
        this.picX = f5;
        this.picY = f6;
        this.title = textLabel;
        this.subtitle = textLabel2;
        this.tags = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileVerifyInfo)) {
            return false;
        }
        ProfileVerifyInfo profileVerify = (ProfileVerifyInfo) obj;
        // Floats compare through I1.e_2.b, picture by ==, and labels and tags by equals. For
        // standard lists, tags are equal only with the same elements in the same order.
        return I1.e_2.b(this.x, profileVerify.x) && I1.e_2.b(this.y, profileVerify.y) && I1.e_2.b(this.width, profileVerify.width) && I1.e_2.b(this.height, profileVerify.height) && this.picture == profileVerify.picture && I1.e_2.b(this.picX, profileVerify.picX) && I1.e_2.b(this.picY, profileVerify.picY) && this.title.equals(profileVerify.title) && this.subtitle.equals(profileVerify.subtitle) && this.tags.equals(profileVerify.tags);
    }

    public final int hashCode() {
        // Folds the fields from x to tags with ×31 at each step. picture goes through q0_2.B while
        // the floats use q0_2.c. Keep this field set the same as in equals.
        return this.tags.hashCode() + ((this.subtitle.hashCode() + ((this.title.hashCode() + androidx.fragment.app.q0_2.c(this.picY, androidx.fragment.app.q0_2.c(this.picX, androidx.fragment.app.q0_2.B(this.picture, androidx.fragment.app.q0_2.c(this.height, androidx.fragment.app.q0_2.c(this.width, androidx.fragment.app.q0_2.c(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31), 31), 31)) * 31)) * 31);
    }

    public final String toString() {
        String strC = I1.e_2.c(this.x);
        String strC2 = I1.e_2.c(this.y);
        String strC3 = I1.e_2.c(this.width);
        String strC4 = I1.e_2.c(this.height);
        String strC5 = I1.e_2.c(this.picX);
        String strC6 = I1.e_2.c(this.picY);
        // The output uses the label PlProfileVerify and the short keys w and h for width and
        // height.
        StringBuilder sbH = t.q_2.h("PlProfileVerify(x=", strC, ", y=", strC2, ", w=");
        A.t_2.n(sbH, strC3, ", h=", strC4, ", pic=");
        A.t_2.m(sbH, this.picture, ", picX=", strC5, ", picY=");
        sbH.append(strC6);
        sbH.append(", title=");
        sbH.append(this.title);
        sbH.append(", subtitle=");
        sbH.append(this.subtitle);
        sbH.append(", tags=");
        sbH.append(this.tags);
        sbH.append(")");
        return sbH.toString();
    }
}
