/*
 * Immutable value type for a center point and a glyph value, all doubles. Equality, hashing and
 * text form are all derived from those three fields, so instances can serve as map keys or set
 * members.
 */
package app.render;

public final class Badge {
    public final double centerX;
    public final double centerY;
    public final double glyph;

    public Badge(double centerX, double centerY, double glyph) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.glyph = glyph;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Badge)) {
            return false;
        }
        Badge badge = (Badge) obj;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==. That keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.centerX, badge.centerX) == 0 && Double.compare(this.centerY, badge.centerY) == 0 && Double.compare(this.glyph, badge.glyph) == 0;
    }

    public int hashCode() {
        return (((Double.hashCode(this.centerX) * 31) + Double.hashCode(this.centerY)) * 31) + Double.hashCode(this.glyph);
    }

    public String toString() {
        return "Badge(cx=" + this.centerX + ", cy=" + this.centerY + ", glyph=" + this.glyph + ")";
    }
}
