/*
 * Holds one bar's position and size as four immutable floats: x, y, w and h. equals and hashCode
 * both depend on exactly those four fields, and toString prints each one with a ".dp" suffix.
 */
package app.chat;

public final class BarBounds {

    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public BarBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /**
     * Compares x, y, w and h in that order and stops at the first mismatch. Float.compare is used
     * rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, the same way Float.hashCode
     * treats them.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BarBounds)) {
            return false;
        } else {
            BarBounds otherBounds = (BarBounds)other;
            float x = this.x;
            float y = otherBounds.x;
            if (Float.compare(x, y) != 0) {
                return false;
            } else {
                x = this.y;
                y = otherBounds.y;
                if (Float.compare(x, y) != 0) {
                    return false;
                } else {
                    x = this.w;
                    y = otherBounds.w;
                    if (Float.compare(x, y) != 0) {
                        return false;
                    } else {
                        x = this.h;
                        y = otherBounds.h;
                        if (Float.compare(x, y) != 0) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from Float.hashCode(x) * 31, folds in y and then w through the helper, passing 31
        // each time, and adds Float.hashCode(h) last, so all four fields affect the result.
        return Float.hashCode(this.h) + androidx.fragment.app.q0_2.c(this.w, androidx.fragment.app.q0_2.c(this.y, Float.hashCode(this.x) * 31, 31), 31);
    }

    @Override
    public String toString() {
        String xText = this.x + ".dp";
        String yText = this.y + ".dp";
        String wText = this.w + ".dp";
        String hText = this.h + ".dp";
        // The printed label is PlBar rather than the class name. The ".dp" suffix is only appended
        // text; the numbers are not converted.
        return new StringBuilder("PlBar(x=").append(xText).append(", y=").append(yText).append(", w=").append(wText).append(", h=").append(hText).append(")").toString();
    }
}
