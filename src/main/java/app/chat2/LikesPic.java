/*
 * Immutable value placing a fixed drawable at x, y with size w by h. Equality compares the four
 * floats with Float.compare; the resource id is a constant, so it only seeds hashCode and appears
 * in toString.
 */
package app.chat2;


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
        if (Float.compare(this.x, other.x) != 0) return false;
        if (Float.compare(this.y, other.y) != 0) return false;
        if (Float.compare(this.w, other.w) != 0) return false;
        return Float.compare(this.h, other.h) == 0;
    }

    @Override
    public int hashCode() {
        // The fixed drawable resource id contributes a constant hash
        int result = Integer.hashCode(2131231117);
        // The constant seed is multiplied by 31 before x is added, then y, w and h are folded in
        // the same way.
        result = (Float.hashCode(this.x) + result * 31) * 31;
        result = (Float.hashCode(this.y) + result) * 31;
        result = (Float.hashCode(this.w) + result) * 31;
        return Float.hashCode(this.h) + result;
    }

    @Override
    public String toString() {
        String x = this.x + ".dp";
        String y = this.y + ".dp";
        String w = this.w + ".dp";
        String h = this.h + ".dp";
        // Each geometry value gains a .dp suffix, e.g. w=24.0f prints as w=24.0.dp.
        StringBuilder sb = new StringBuilder().append("PlLikesPic(res=2131231117, x=").append(x).append(", y=").append(y).append(", w=");
        sb.append(w);
        sb.append(", h=");
        sb.append(h);
        sb.append(")");
        return sb.toString();
    }
}
