/*
 * Immutable holder of x, y, w and h with value-based equals, hashCode and toString. Its rot is the
 * constant 10 rather than a field.
 */
package app.feed;

public final class HeartGeometry {
    public final float x;
    public final float y;
    public final float w;
    public final float h;

    public HeartGeometry(final float x, final float y, final float w, final float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartGeometry)) {
            return false;
        }
        final HeartGeometry heartGeometry = (HeartGeometry) o;
        // The rot term compares 10 with 10 and is always true, so two instances are equal exactly
        // when their four coordinates match under I1.e_2.b.
        return I1.e_2.b(this.x, heartGeometry.x) && I1.e_2.b(this.y, heartGeometry.y) && I1.e_2.b(this.w, heartGeometry.w) && I1.e_2.b(this.h, heartGeometry.h) && Float.compare(10.0f, 10.0f) == 0;
    }

    @Override
    public final int hashCode() {
        final int n = Float.hashCode(this.x) * 31;
        final int n2 = androidx.fragment.app.q0_2.c(this.y, n, 31);
        final int n3 = androidx.fragment.app.q0_2.c(this.w, n2, 31);
        final int n4 = androidx.fragment.app.q0_2.c(this.h, n3, 31);
        // Float.hashCode(10.0f) adds the same amount to every hash, so hashes differ only through
        // x, y, w and h.
        return Float.hashCode(10.0f) + n4;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PlMatchHeart(x=");
        final String format = I1.e_2.c(this.x);
        final String format2 = I1.e_2.c(this.y);
        final String format3 = I1.e_2.c(this.w);
        final String format4 = I1.e_2.c(this.h);
        sb.append(format);
        sb.append(", y=");
        sb.append(format2);
        sb.append(", w=");
        sb.append(format3);
        sb.append(", h=");
        sb.append(format4);
        sb.append(", rot=");
        // The output reads PlMatchHeart(x=…, y=…, w=…, h=…, rot=10.0), with the four coordinates
        // formatted through I1.e_2.c.
        sb.append(10.0f);
        sb.append(")");
        return sb.toString();
    }
}
