/*
 * Immutable value for a rectangle at x, y of size w by h, rotated by rot; it matches BackPlate
 * without the faded flag. Float.compare drives equals, so NaN fields match each other and 0.0f
 * differs from -0.0f.
 */
package app.chat2;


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
        if (Float.compare(this.x, placed.x) != 0) return false;
        if (Float.compare(this.y, placed.y) != 0) return false;
        if (Float.compare(this.w, placed.w) != 0) return false;
        if (Float.compare(this.h, placed.h) != 0) return false;
        return Float.compare(this.rot, placed.rot) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x);
        // The running total is scaled by 31 before each field is added, folding x, y, w, h and rot
        // in order; rot is added last without scaling.
        result = (Float.hashCode(this.y) + result * 31) * 31;
        result = (Float.hashCode(this.w) + result) * 31;
        result = (Float.hashCode(this.h) + result) * 31;
        return Float.hashCode(this.rot) + result;
    }

    @Override
    public String toString() {
        // Only the four geometry values get the .dp suffix; rot prints as a bare float.
        String x = this.x + ".dp";
        String y = this.y + ".dp";
        String w = this.w + ".dp";
        String h = this.h + ".dp";
        StringBuilder sb = new StringBuilder().append("PlPlaced(x=").append(x).append(", y=").append(y).append(", w=");
        sb.append(w).append(", h=").append(h).append(", rot=");
        sb.append(this.rot);
        sb.append(")");
        return sb.toString();
    }
}
