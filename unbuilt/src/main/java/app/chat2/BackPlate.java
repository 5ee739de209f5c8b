package app.chat2;

import androidx.fragment.app.q0_2;
import app.delegate.StringBuilderUtil;
import text.StringBuilderUtils;
import unit.FloatUtils;

/**
 * Plate geometry plus rotation and a faded flag. Position and size compare within FloatUtils
 * tolerance.
 */
public final class BackPlate {
    public final float h;
    public final boolean faded;
    public final float rot;
    public final float w;
    public final float x;
    public final float y;

    public BackPlate(float x, float y, float w, float h, float rot, boolean faded) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.rot = rot;
        this.faded = faded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackPlate)) return false;
        BackPlate backPlate = (BackPlate) o;
        if (!FloatUtils.approxEquals(this.x, backPlate.x)) return false;
        if (!FloatUtils.approxEquals(this.y, backPlate.y)) return false;
        if (!FloatUtils.approxEquals(this.w, backPlate.w)) return false;
        if (!FloatUtils.approxEquals(this.h, backPlate.h)) return false;
        // Rotation must match exactly under Float.compare, so 0.0f and -0.0f differ and NaN equals
        // NaN.
        if (Float.compare(this.rot, backPlate.rot) != 0) return false;
        return this.faded == backPlate.faded;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x);
        result = q0_2.c(this.y, result * 31, 31);
        result = q0_2.c(this.w, result, 31);
        result = q0_2.c(this.h, result, 31);
        result = q0_2.c(this.rot, result, 31);
        // Adds 1231 for faded and 1237 for not faded, after all the float fields.
        return Boolean.hashCode(this.faded) + result;
    }

    @Override
    public String toString() {
        String x = FloatUtils.formatFloat(this.x);
        String y = FloatUtils.formatFloat(this.y);
        String w = FloatUtils.formatFloat(this.w);
        String h = FloatUtils.formatFloat(this.h);
        StringBuilder sb = StringBuilderUtils.startBuilder("PlBackPlate(x=", x, ", y=", y, ", w=");
        StringBuilderUtil.appendFields(sb, w, ", h=", h, ", rot=");
        // rot is printed as Java's default float text, not through FloatUtils.formatFloat.
        return q0_2.q(sb.append(this.rot).append(", faded="), this.faded, ")");
    }
}
