/*
 * Immutable value for the likes section at vertical position y, always centered; equality uses
 * only y.
 */
package app.chat2;


public final class LikesSection {
    public final float y;

    public LikesSection(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesSection)) return false;
        LikesSection that = (LikesSection) o;
        return Float.compare(this.y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        // The fixed centered flag adds the constant Boolean.hashCode(true) after y is multiplied
        // by 31.
        return Boolean.hashCode(true) + Float.hashCode(this.y) * 31;
    }

    @Override
    public String toString() {
        return "PlLikesSection(y=" + this.y + ".dp" + ", centered=true)";
    }
}
