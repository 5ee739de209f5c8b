/*
 * Immutable value describing a rotated rectangle in dp units plus a faded flag. equals compares
 * every float with Float.compare, so two NaN fields count as equal while 0.0f and -0.0f do not.
 * hashCode mixes the same six fields, so equal plates hash alike.
 */
package app.chat2;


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
        if (Float.compare(this.x, backPlate.x) != 0) return false;
        if (Float.compare(this.y, backPlate.y) != 0) return false;
        if (Float.compare(this.w, backPlate.w) != 0) return false;
        if (Float.compare(this.h, backPlate.h) != 0) return false;
        if (Float.compare(this.rot, backPlate.rot) != 0) return false;
        return this.faded == backPlate.faded;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x);
        // Each step multiplies the running total by 31 before adding the next field, folding x, y,
        // w, h, rot and then faded in that fixed order.
        result = (Float.hashCode(this.y) + result * 31) * 31;
        result = (Float.hashCode(this.w) + result) * 31;
        result = (Float.hashCode(this.h) + result) * 31;
        result = (Float.hashCode(this.rot) + result) * 31;
        return Boolean.hashCode(this.faded) + result;
    }

    @Override
    public String toString() {
        // The float's own string gets a .dp suffix, so 12.5f prints as 12.5.dp.
        String x = this.x + ".dp";
        String y = this.y + ".dp";
        String w = this.w + ".dp";
        String h = this.h + ".dp";
        StringBuilder sb = new StringBuilder().append("PlBackPlate(x=").append(x).append(", y=").append(y).append(", w=");
        sb.append(w).append(", h=").append(h).append(", rot=");
        return sb.append(this.rot).append(", faded=").append(this.faded).append(")").toString();
    }
}
