package app.chat2;

import androidx.fragment.app.q0_2;
import text.StringBuilderUtils;
import unit.FloatUtils;

/**
 * Picture with a fixed drawable resource, so position and size are its whole state.
 */
public final class LikesPic {
    public final float h;
    public final float w;
    public final float x;
    public final float y;

    public LikesPic(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesPic)) return false;
        LikesPic other = (LikesPic) o;
        if (!FloatUtils.approxEquals(this.x, other.x)) return false;
        if (!FloatUtils.approxEquals(this.y, other.y)) return false;
        if (!FloatUtils.approxEquals(this.w, other.w)) return false;
        // The resource id is constant, so the comparison leaves it out.
        return FloatUtils.approxEquals(this.h, other.h);
    }

    @Override
    public int hashCode() {
        // The fixed drawable resource id contributes a constant hash
        int result = Integer.hashCode(2131231117);
        result = q0_2.c(this.x, result * 31, 31);
        result = q0_2.c(this.y, result, 31);
        result = q0_2.c(this.w, result, 31);
        return Float.hashCode(this.h) + result;
    }

    @Override
    public String toString() {
        String x = FloatUtils.formatFloat(this.x);
        String y = FloatUtils.formatFloat(this.y);
        String w = FloatUtils.formatFloat(this.w);
        String h = FloatUtils.formatFloat(this.h);
        // The resource id is printed as its raw integer, not as a resource name.
        StringBuilder sb = StringBuilderUtils.startBuilder("PlLikesPic(res=2131231117, x=", x, ", y=", y, ", w=");
        sb.append(w);
        sb.append(", h=");
        sb.append(h);
        sb.append(")");
        return sb.toString();
    }
}
