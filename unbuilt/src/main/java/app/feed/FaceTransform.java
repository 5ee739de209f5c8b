/*
 * Immutable set of placement values with value-based equals, hashCode and toString over all eight
 * fields. w, h, alpha and slotHeight are fixed by the constructor. dx, dy, rotation and clip come
 * from the caller, and a bit mask can replace dx, rotation and clip with their defaults.
 */
package app.feed;

public final class FaceTransform {
    public final float dx;
    public final float dy;
    public final float w;
    public final float h;
    public final float rotation;
    public final float alpha;
    public final float slotHeight;
    public final boolean clip;

    /**
     * Example: n6 = 0x11 gives dx = 0 and rotation = 0 whatever was passed, while clip keeps its
     * argument. For every instance w is 366, h and slotHeight are 627, and alpha is 1.
     */
    public FaceTransform(final float dx, final float dy, final float rotation, final boolean clip, final int n6) {
        // bits 0x1, 0x10 and 0x80 of the mask select the defaults for dx, rotation and clip
        this.dx = (n6 & 0x1) != 0 ? 0 : dx;
        this.dy = dy;
        this.w = 366;
        this.h = 627;
        this.rotation = (n6 & 0x10) != 0 ? 0.0f : rotation;
        this.alpha = 1.0f;
        this.slotHeight = 627;
        this.clip = (n6 & 0x80) != 0 ? false : clip;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FaceTransform)) {
            return false;
        }
        final FaceTransform faceTransform = (FaceTransform) o;
        // dx, dy, w, h and slotHeight are compared through I1.e_2.b. rotation and alpha are
        // compared through Float.compare, under which 0.0f and -0.0f differ and NaN matches NaN.
        return I1.e_2.b(this.dx, faceTransform.dx) && I1.e_2.b(this.dy, faceTransform.dy) && I1.e_2.b(this.w, faceTransform.w) && I1.e_2.b(this.h, faceTransform.h) && Float.compare(this.rotation, faceTransform.rotation) == 0 && Float.compare(this.alpha, faceTransform.alpha) == 0 && I1.e_2.b(this.slotHeight, faceTransform.slotHeight) && this.clip == faceTransform.clip;
    }

    @Override
    public final int hashCode() {
        // The hash starts from dx times 31 and threads each later float, in equals order, through
        // q0_2.c with 31. clip's hash is added last.
        final int n = Float.hashCode(this.dx) * 31;
        final int n2 = androidx.fragment.app.q0_2.c(this.dy, n, 31);
        final int n3 = androidx.fragment.app.q0_2.c(this.w, n2, 31);
        final int n4 = androidx.fragment.app.q0_2.c(this.h, n3, 31);
        final int n5 = androidx.fragment.app.q0_2.c(this.rotation, n4, 31);
        final int n6 = androidx.fragment.app.q0_2.c(this.alpha, n5, 31);
        final int n7 = androidx.fragment.app.q0_2.c(this.slotHeight, n6, 31);
        return Boolean.hashCode(this.clip) + n7;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PlFaceTransform(dx=");
        final String format = I1.e_2.c(this.dx);
        final String format2 = I1.e_2.c(this.dy);
        final String format3 = I1.e_2.c(this.w);
        final String format4 = I1.e_2.c(this.h);
        final String format5 = I1.e_2.c(this.slotHeight);
        sb.append(format);
        sb.append(", dy=");
        sb.append(format2);
        sb.append(", w=");
        sb.append(format3);
        sb.append(", h=");
        sb.append(format4);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", slotHeight=");
        sb.append(format5);
        sb.append(", clip=");
        return androidx.fragment.app.q0_2.q(sb, this.clip, ")");
    }
}
