/*
 * Stores the layout of a verification block as a single value object: position, size, an int
 * picture, a picture offset, title and subtitle labels, and a list of tags. equals and hashCode
 * cover the same ten fields. toString prints the floats with a ".dp" suffix.
 */
package app.profile2;

import app.render.PlText;

import java.util.List;

public final class ProfileVerifyInfo {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int picture;
    public final float picX;
    public final float picY;
    public final PlText title;
    public final PlText subtitle;
    /**
     * The list is stored as passed, without a copy. Later changes to the caller's list therefore
     * show up in equals, hashCode and toString.
     */
    public final List tags;

    public ProfileVerifyInfo(float f, float f2, float f3, float f4, int i, float f5, float f6, PlText textLabel, PlText textLabel2, List list) {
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

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
     * Float.hashCode, so equal objects also hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileVerifyInfo)) {
            return false;
        }
        ProfileVerifyInfo profileVerify = (ProfileVerifyInfo) obj;
        // Floats compare through Float.compare, picture by ==, and labels and tags by equals. For
        // standard lists, tags are equal only with the same elements in the same order.
        return Float.compare(this.x, profileVerify.x) == 0 && Float.compare(this.y, profileVerify.y) == 0 && Float.compare(this.width, profileVerify.width) == 0 && Float.compare(this.height, profileVerify.height) == 0 && this.picture == profileVerify.picture && Float.compare(this.picX, profileVerify.picX) == 0 && Float.compare(this.picY, profileVerify.picY) == 0 && this.title.equals(profileVerify.title) && this.subtitle.equals(profileVerify.subtitle) && this.tags.equals(profileVerify.tags);
    }

    public final int hashCode() {
        // Folds the fields from x to tags with ×31 at each step. picture goes through Integer.hashCode while
        // the floats use Float.hashCode. Keep this field set the same as in equals.
        return this.tags.hashCode() + ((this.subtitle.hashCode() + ((this.title.hashCode() + (Float.hashCode(this.picY) + (Float.hashCode(this.picX) + (Integer.hashCode(this.picture) + (Float.hashCode(this.height) + (Float.hashCode(this.width) + (Float.hashCode(this.y) + Float.hashCode(this.x) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31)) * 31);
    }

    /**
     * picture is printed as a plain int. title, subtitle and tags print through their own
     * toString, so a standard list shows as [a, b].
     */
    public final String toString() {
        String strC = this.x + ".dp";
        String strC2 = this.y + ".dp";
        String strC3 = this.width + ".dp";
        String strC4 = this.height + ".dp";
        String strC5 = this.picX + ".dp";
        String strC6 = this.picY + ".dp";
        StringBuilder sbH = new StringBuilder("PlProfileVerify(x=").append(strC).append(", y=").append(strC2).append(", w=");
        sbH.append(strC3).append(", h=").append(strC4).append(", pic=");
        sbH.append(this.picture).append(", picX=").append(strC5).append(", picY=");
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
