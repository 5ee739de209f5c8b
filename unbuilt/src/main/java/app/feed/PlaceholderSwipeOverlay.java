/*
 * Immutable holder of eight constructor-set values for a swipe overlay: a liked flag, position,
 * size, rotation, alpha and a plain flag. equals compares every field, and hashCode folds the same
 * eight, so the two stay consistent. toString lists each field after a label.
 */
package app.feed;

public final class PlaceholderSwipeOverlay {
    public final boolean liked;
    public final float posX;
    public final float posY;
    public final float width;
    public final float height;
    public final float rotation;
    public final float alpha;
    public final boolean plain;

    /**
     * Nothing is checked: any float, including NaN or a negative size, is stored exactly as given.
     */
    public PlaceholderSwipeOverlay(boolean liked, float x, float y, float w, float h, float rot, float alpha, boolean plain) {
        this.liked = liked;
        this.posX = x;
        this.posY = y;
        this.width = w;
        this.height = h;
        this.rotation = rot;
        this.alpha = alpha;
        this.plain = plain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaceholderSwipeOverlay)) {
            return false;
        }
        PlaceholderSwipeOverlay plOverlay = (PlaceholderSwipeOverlay) other;
        // The booleans use ==, and position and size go through the I1.e_2.b helper. rotation and
        // alpha use Float.compare, so a NaN rotation or alpha counts as equal to itself.
        return this.liked == plOverlay.liked && I1.e_2.b(this.posX, plOverlay.posX) && I1.e_2.b(this.posY, plOverlay.posY) && I1.e_2.b(this.width, plOverlay.width) && I1.e_2.b(this.height, plOverlay.height) && Float.compare(this.rotation, plOverlay.rotation) == 0 && Float.compare(this.alpha, plOverlay.alpha) == 0 && this.plain == plOverlay.plain;
    }

    @Override
    public final int hashCode() {
        // Starts from liked's hash times 31, then folds posX, posY, width, height, rotation and
        // alpha through the helper with 31, in that order. plain's hash is added last. Any field
        // added to equals must also be folded in here, or equal overlays could hash differently.
        return Boolean.hashCode(this.plain) + androidx.fragment.app.q0_2.c(this.alpha, androidx.fragment.app.q0_2.c(this.rotation, androidx.fragment.app.q0_2.c(this.height, androidx.fragment.app.q0_2.c(this.width, androidx.fragment.app.q0_2.c(this.posY, androidx.fragment.app.q0_2.c(this.posX, Boolean.hashCode(this.liked) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String xText = I1.e_2.c(this.posX);
        String yText = I1.e_2.c(this.posY);
        String widthText = I1.e_2.c(this.width);
        String heightText = I1.e_2.c(this.height);
        // like and x are appended by hand, the y, w and h pieces are handed to a helper, and the
        // text ends with rotation, alpha and plain.
        StringBuilder sb = new StringBuilder("PlSwipeOverlay(like=");
        sb.append(this.liked);
        sb.append(", x=");
        sb.append(xText);
        sb.append(", y=");
        A.t_2.n(sb, yText, ", w=", widthText, ", h=");
        StringBuilder chain = sb.append(heightText).append(", rotation=").append(this.rotation).append(", alpha=").append(this.alpha).append(", plain=");
        return androidx.fragment.app.q0_2.q(chain, this.plain, ")");
    }
}
