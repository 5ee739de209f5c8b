/*
 * Immutable value type for a placeholder rectangle made of a position, a size and a rotation fixed
 * at 0. equals and hashCode use the same five fields, so equal rectangles always hash alike.
 */
package app.feed;

public final class PlaceholderRect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;
    /**
     * Set only by this initializer and never by the constructor, so every instance has rotation
     * 0.0f.
     */
    public final float rotation = 0.0f;

    public PlaceholderRect(float left, float top, float w, float h) {
        this.left = left;
        this.top = top;
        this.width = w;
        this.height = h;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaceholderRect)) {
            return false;
        }
        PlaceholderRect plRect = (PlaceholderRect) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps the rotation check consistent with Float.hashCode.
        return I1.e_2.b(this.left, plRect.left) && I1.e_2.b(this.top, plRect.top) && I1.e_2.b(this.width, plRect.width) && I1.e_2.b(this.height, plRect.height) && Float.compare(this.rotation, plRect.rotation) == 0;
    }

    @Override
    public final int hashCode() {
        // left is hashed and multiplied by 31, then top, width and height are folded in turn
        // through the helper with 31. rotation's hash is added last, covering exactly the fields
        // equals compares.
        return Float.hashCode(this.rotation) + androidx.fragment.app.q0_2.c(this.height, androidx.fragment.app.q0_2.c(this.width, androidx.fragment.app.q0_2.c(this.top, Float.hashCode(this.left) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String xText = I1.e_2.c(this.left);
        String yText = I1.e_2.c(this.top);
        String widthText = I1.e_2.c(this.width);
        String heightText = I1.e_2.c(this.height);
        StringBuilder builder = t.q_2.h("PlRect(x=", xText, ", y=", yText, ", w=");
        A.t_2.n(builder, widthText, ", h=", heightText, ", rot=");
        return builder.append(this.rotation).append(")").toString();
    }
}
