package app.chat2;

import androidx.fragment.app.q0_2;
import app.delegate.StringBuilderUtil;
import text.StringBuilderUtils;
import unit.FloatUtils;

/**
 * Position, size and rotation of a placed element, with the same fields as BackPlate except faded.
 */
public final class Placed {
    public final float h;
    public final float rot;
    public final float w;
    public final float x;
    public final float y;

    public Placed(float x, float y, float w, float h, float rot) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.rot = rot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Placed)) return false;
        Placed placed = (Placed) o;
        if (!FloatUtils.approxEquals(this.x, placed.x)) return false;
        if (!FloatUtils.approxEquals(this.y, placed.y)) return false;
        if (!FloatUtils.approxEquals(this.w, placed.w)) return false;
        if (!FloatUtils.approxEquals(this.h, placed.h)) return false;
        // Rotation must match exactly under Float.compare, while position and size allow
        // FloatUtils tolerance. Rotations of 0.0f and -0.0f are therefore unequal.
        return Float.compare(this.rot, placed.rot) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x);
        result = q0_2.c(this.y, result * 31, 31);
        result = q0_2.c(this.w, result, 31);
        result = q0_2.c(this.h, result, 31);
        return Float.hashCode(this.rot) + result;
    }

    @Override
    public String toString() {
        String x = FloatUtils.formatFloat(this.x);
        String y = FloatUtils.formatFloat(this.y);
        String w = FloatUtils.formatFloat(this.w);
        String h = FloatUtils.formatFloat(this.h);
        StringBuilder sb = StringBuilderUtils.startBuilder("PlPlaced(x=", x, ", y=", y, ", w=");
        StringBuilderUtil.appendFields(sb, w, ", h=", h, ", rot=");
        // rot is printed as Java's default float text, not through formatFloat.
        sb.append(this.rot);
        sb.append(")");
        return sb.toString();
    }
}
